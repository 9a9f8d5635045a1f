/*
 * Shows a static attribution screen for the images the app uses. onCreate inflates the layout,
 * titles the action bar and turns on its Up button, then fills a fixed set of TextViews with HTML
 * license and credit text. Each stadium credit is built by generateHtmlEntry from a title, an
 * author and a source URL, and every rich-text view gets one shared LinkMovementMethod so its
 * anchors can be tapped. The lifecycle overrides only log their name when DEBUG is set and then
 * delegate to the superclass. onOptionsItemSelected turns the Up button into navigation to the
 * parent activity.
 */
package com.dorbenex.football.worldcup.tab.home;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;

/**
 * Holds no state of its own: everything it shows is hard-coded in onCreate, so the text is rebuilt
 * each time the activity is created.
 */
public class DisclaimerImageLicensesActivity extends SherlockActivity {

	/**
	 * Log tag passed to every Log.d call in this class.
	 */
	public static final String TAG = "DisclaimerImageLicences";
	/**
	 * A compile-time constant, so when it is false the compiler can drop the guarded logging
	 * blocks in the lifecycle methods; the Log.d call in onCreate is not gated by it and always
	 * runs.
	 */
	private static final boolean DEBUG = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onStart()");

		// The layout must be set before any findViewById call below; before this point those
		// lookups return null and the following setText calls would throw NullPointerException.
		setContentView(R.layout.disclaimer_image_licences);

		// Enable Back navigation
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(R.string.disclaimer_image_licenses_title);
		// Shows the Up affordance in the action bar; its tap reaches onOptionsItemSelected as
		// android.R.id.home, where it is handled.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// LinkMovementMethod.getInstance returns a shared instance, so one object can be attached
		// to every view below. Without a movement method, the anchors produced by Html.fromHtml
		// are drawn as links but do not react to taps.
		MovementMethod linkMovementMethod = LinkMovementMethod.getInstance();

		final TextView license1TV = (TextView) findViewById(R.id.license1TV);
		// Written as HTML so that Html.fromHtml turns each anchor into a clickable span showing
		// the anchor text rather than the raw URL.
		final String license1HTML = "Map of Brazil created based on "
				+ "<a href=\"http://en.wikipedia.org/wiki/File:Brazil_location_map.svg\">\"Brazil location map\"</a>"
				+ " by <a href=\"http://commons.wikimedia.org/wiki/User:MapContributor\">MapContributor</a>"
				+ " licenced under the <a href=\"http://creativecommons.org/licenses/by-sa/3.0/deed.en\">Creative Commons Attribution-Share Alike 3.0 Unported</a> licence.";
		license1TV.setText(Html.fromHtml(license1HTML));
		license1TV.setMovementMethod(linkMovementMethod);

		TextView source1TV = (TextView) findViewById(R.id.source1TV);
		// Unlike the other entries this is plain text, not HTML; Linkify.addLinks with WEB_URLS
		// finds the URL inside the text and makes that part of it a link.
		String source1HTML = "Source: http://en.wikipedia.org/wiki/File:Brazil_location_map.svg";
		source1TV.setText(source1HTML);
		Linkify.addLinks(source1TV,
				Linkify.WEB_URLS);

		final TextView license2TV = (TextView) findViewById(R.id.license2TV);
		// One license line covers all the stadium photos credited below, so it is shown once
		// rather than repeated in each entry.
		final String license2HTML = "All images of stadiums are lincenced under <a href=\"http://creativecommons.org/licenses/by/3.0/br/deed.en\">Creative Commons Attribution 3.0 Brazil</a> licence.";
		license2TV.setText(Html.fromHtml(license2HTML));
		license2TV.setMovementMethod(linkMovementMethod);

		// From here on there are 24 credit entries, two per stadium for twelve stadiums, each
		// following the same three steps: look up the view, build the text with generateHtmlEntry,
		// attach the shared movement method. Every view id used must exist in the layout, or
		// findViewById returns null and setText fails. The title and author strings are shown
		// exactly as given; the spacing differs slightly between some entries.
		TextView link1_1TV = (TextView) findViewById(R.id.link1_1TV);
		Spanned link1_1HTML = generateHtmlEntry(
				"Belo Horizonte - Mineirão - Novembro de 2013",
				"Portal da Copa/ME/Carlos Teixeira/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-02_2.jpg?itok=OxDVD_T_");
		link1_1TV.setText(link1_1HTML);
		link1_1TV.setMovementMethod(linkMovementMethod);

		TextView link1_2TV = (TextView) findViewById(R.id.link1_2TV);
		Spanned link1_2HTML = generateHtmlEntry(
				"Belo Horizonte - Mineirão - Novembro de 2013",
				"Portal da Copa/ME/Carlos Teixeira/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-03_1.jpg?itok=ZPJ3li3t");
		link1_2TV.setText(link1_2HTML);
		link1_2TV.setMovementMethod(linkMovementMethod);

		TextView link2_1TV = (TextView) findViewById(R.id.link2_1TV);
		Spanned link2_1HTML = generateHtmlEntry(
				"Brasília - Mané Garrincha - Novembro de 2013",
				"Portal da Copa/ME/Novembro de 2013/Rafael Monteiro",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5802.jpg?itok=MLsEMiEI");
		link2_1TV.setText(link2_1HTML);
		link2_1TV.setMovementMethod(linkMovementMethod);

		TextView link2_2TV = (TextView) findViewById(R.id.link2_2TV);
		Spanned link2_2HTML = generateHtmlEntry(
				"Brasília - Mané Garrincha - Novembro de 2013",
				"Portal da Copa/ME/Novembro de 2013/Rafael Monteiro",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5783.jpg?itok=AUE3wHKR");
		link2_2TV.setText(link2_2HTML);
		link2_2TV.setMovementMethod(linkMovementMethod);

		TextView link3_1TV = (TextView) findViewById(R.id.link3_1TV);
		Spanned link3_1HTML = generateHtmlEntry(
				"Cuiabá - Arena Pantanal - Março de 2014",
				"ME/Portal da Copa/Março de 2014/Bruno Cardoso",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9315.jpg?itok=0m4mA-lf");
		link3_1TV.setText(link3_1HTML);
		link3_1TV.setMovementMethod(linkMovementMethod);

		TextView link3_2TV = (TextView) findViewById(R.id.link3_2TV);
		Spanned link3_2HTML = generateHtmlEntry(
				"Cuiabá - Arena Pantanal - Março de 2014",
				"ME/Portal da Copa/Março de 2014/Bruno Cardoso",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9304.jpg?itok=eXetgqpS");
		link3_2TV.setText(link3_2HTML);
		link3_2TV.setMovementMethod(linkMovementMethod);

		TextView link4_1TV = (TextView) findViewById(R.id.link4_1TV);
		Spanned link4_1HTML = generateHtmlEntry(
				"Curitiba - Arena da Baixada - Março de 2014",
				"ME/Portal da Copa/Março de 2014/Henrique",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-10.jpg?itok=qCmRs5Ju");
		link4_1TV.setText(link4_1HTML);
		link4_1TV.setMovementMethod(linkMovementMethod);

		TextView link4_2TV = (TextView) findViewById(R.id.link4_2TV);
		Spanned link4_2HTML = generateHtmlEntry(
				"Curitiba - Arena da Baixada - Março de 2014",
				"ME/ Portal da Copa/ Março de 2014/ Henrique",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-6.jpg?itok=Z0_IpYxg");
		link4_2TV.setText(link4_2HTML);
		link4_2TV.setMovementMethod(linkMovementMethod);

		TextView link5_1TV = (TextView) findViewById(R.id.link5_1TV);
		Spanned link5_1HTML = generateHtmlEntry(
				"Fortaleza - Castelão - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2100.jpg?itok=KH2LhRDe");
		link5_1TV.setText(link5_1HTML);
		link5_1TV.setMovementMethod(linkMovementMethod);

		TextView link5_2TV = (TextView) findViewById(R.id.link5_2TV);
		Spanned link5_2HTML = generateHtmlEntry(
				"Fortaleza - Castelão - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2067.jpg?itok=o4DaoFtg");
		link5_2TV.setText(link5_2HTML);
		link5_2TV.setMovementMethod(linkMovementMethod);

		TextView link6_1TV = (TextView) findViewById(R.id.link6_1TV);
		Spanned link6_1HTML = generateHtmlEntry(
				"Manaus - Amazonia Arena - Aerial view - February 2014",
				"Portal da Copa/Fevereiro 2014",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-9_0.jpg?itok=-3XbPK0t");
		link6_1TV.setText(link6_1HTML);
		link6_1TV.setMovementMethod(linkMovementMethod);

		TextView link6_2TV = (TextView) findViewById(R.id.link6_2TV);
		Spanned link6_2HTML = generateHtmlEntry(
				"Manaus - Amazonia Arena - Aerial view - February 2014",
				"Portal da Copa/Fevereiro 2014",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-21.jpg?itok=Ja3QZ_qH");
		link6_2TV.setText(link6_2HTML);
		link6_2TV.setMovementMethod(linkMovementMethod);

		TextView link7_1TV = (TextView) findViewById(R.id.link7_1TV);
		Spanned link7_1HTML = generateHtmlEntry(
				"Natal - Arena das Dunas - Março de 2014",
				"ME/ Portal da Copa/Março de 2014/Diego Ferraz",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1140.jpg?itok=232pEg03");
		link7_1TV.setText(link7_1HTML);
		link7_1TV.setMovementMethod(linkMovementMethod);

		TextView link7_2TV = (TextView) findViewById(R.id.link7_2TV);
		Spanned link7_2HTML = generateHtmlEntry(
				"Natal - Arena das Dunas - Março de 2014",
				"ME/ Portal da Copa/Março de 2014/Diego Ferraz",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1127.jpg?itok=mVMc_Ey6");
		link7_2TV.setText(link7_2HTML);
		link7_2TV.setMovementMethod(linkMovementMethod);

		TextView link8_1TV = (TextView) findViewById(R.id.link8_1TV);
		Spanned link8_1HTML = generateHtmlEntry(
				"Porto Alegre - Estádio Beira-Rio - Janeiro de 2014",
				" ME/Portal da Copa/Janeiro de 2014",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-17_0.jpg?itok=-_8bFcmT");
		link8_1TV.setText(link8_1HTML);
		link8_1TV.setMovementMethod(linkMovementMethod);

		TextView link8_2TV = (TextView) findViewById(R.id.link8_2TV);
		Spanned link8_2HTML = generateHtmlEntry(
				"Porto Alegre - Estádio Beira-Rio - Janeiro de 2014",
				" ME/Portal da Copa/Janeiro de 2014",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-2_0.jpg?itok=BRpxDWhK");
		link8_2TV.setText(link8_2HTML);
		link8_2TV.setMovementMethod(linkMovementMethod);

		TextView link9_1TV = (TextView) findViewById(R.id.link9_1TV);
		Spanned link9_1HTML = generateHtmlEntry(
				"Recife - Arena Pernambuco - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3563.jpg?itok=etMwQUVr");
		link9_1TV.setText(link9_1HTML);
		link9_1TV.setMovementMethod(linkMovementMethod);

		TextView link9_2TV = (TextView) findViewById(R.id.link9_2TV);
		Spanned link9_2HTML = generateHtmlEntry(
				"Recife - Arena Pernambuco - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3579.jpg?itok=6kgQWhEY");
		link9_2TV.setText(link9_2HTML);
		link9_2TV.setMovementMethod(linkMovementMethod);

		TextView link10_1TV = (TextView) findViewById(R.id.link10_1TV);
		Spanned link10_1HTML = generateHtmlEntry(
				"Rio de Janeiro - Maracanã - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139396.jpg?itok=aO5ApEVD");
		link10_1TV.setText(link10_1HTML);
		link10_1TV.setMovementMethod(linkMovementMethod);

		TextView link10_2TV = (TextView) findViewById(R.id.link10_2TV);
		Spanned link10_2HTML = generateHtmlEntry(
				"Rio de Janeiro - Maracanã - Novembro de 2013",
				"ME/Portal da Copa/Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139380.jpg?itok=QQWvM8kY");
		link10_2TV.setText(link10_2HTML);
		link10_2TV.setMovementMethod(linkMovementMethod);

		TextView link11_1TV = (TextView) findViewById(R.id.link11_1TV);
		Spanned link11_1HTML = generateHtmlEntry(
				"Salvador - Arena Fonte Nova - Novembro de 2013",
				"ME/ Portal da Copa/ Novembro de 2013",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0726.jpg?itok=1g-ua7bg");
		link11_1TV.setText(link11_1HTML);
		link11_1TV.setMovementMethod(linkMovementMethod);

		TextView link11_2TV = (TextView) findViewById(R.id.link11_2TV);
		Spanned link11_2HTML = generateHtmlEntry(
				"Salvador - Arena Fonte Nova - Novembro de 2013",
				"ME/ Portal da Copa/ Novembro de 2013 ",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0741.jpg?itok=ZyNWKd3_");
		link11_2TV.setText(link11_2HTML);
		link11_2TV.setMovementMethod(linkMovementMethod);

		TextView link12_1TV = (TextView) findViewById(R.id.link12_1TV);
		Spanned link12_1HTML = generateHtmlEntry(
				"São Paulo - Arena Corinthians - Fevereiro de 2014",
				"Portal da Copa/ME/Fevereiro de 2014/Otavio",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0111.jpg?itok=rdw24XZY");
		link12_1TV.setText(link12_1HTML);
		link12_1TV.setMovementMethod(linkMovementMethod);

		TextView link12_2TV = (TextView) findViewById(R.id.link12_2TV);
		Spanned link12_2HTML = generateHtmlEntry(
				"São Paulo - Arena Corinthians - Fevereiro de 2014",
				"Portal da Copa/ME/Fevereiro de 2014/Otavio",
		"http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0149.jpg?itok=RYw_uvQq");
		link12_2TV.setText(link12_2HTML);
		link12_2TV.setMovementMethod(linkMovementMethod);

	}

	/**
	 * Builds one credit block of three bold-labelled lines joined by line breaks and parses it
	 * into styled text. For example, title "X", author "Y" and source "u" give the markup Title:
	 * X, Author: Y, Source: u on separate lines, where u is used both as the href and as the
	 * visible link text. The arguments are concatenated without escaping, so callers must pass
	 * text free of HTML-special characters such as a double quote, a less-than sign or an
	 * ampersand, or they are read as markup. Non-ASCII characters in titles, such as accented
	 * letters, pass through unchanged because Java strings are Unicode.
	 */
	private Spanned generateHtmlEntry(final String title, final String author,
			final String source) {
		return Html.fromHtml("<b>Title:</b> " + title + "<br /><b>Author:</b> "
				+ author + "<br /><b>Source:</b> <a href=\"" + source + "\">"
				+ source + "</a>");
	}

	/**
	 * Each lifecycle override below only adds an optional log line; calling the superclass method
	 * is required by Activity, which throws SuperNotCalledException if it is skipped.
	 */
	@Override
	protected void onStart() {
		if (DEBUG) {
			Log.d(TAG, "onStart()");
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		if (DEBUG) {
			Log.d(TAG, "onResume()");
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (DEBUG) {
			Log.d(TAG, "onPause()");
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		if (DEBUG) {
			Log.d(TAG, "onStop()");
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (DEBUG) {
			Log.d(TAG, "onDestroy()");
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// Reached when the Up button enabled in onCreate is tapped.
		case android.R.id.home:
			// Respond to the action bar's Up/Home button
			NavUtils.navigateUpFromSameTask(this);
			// Returning true tells the framework the item was handled, so no further handler runs.
			return true;
		}
		// Any other menu item falls through to the default handling.
		return super.onOptionsItemSelected(item);
	}

}
