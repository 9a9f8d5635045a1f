/*
 * Shows a fixed screen of attribution text for images, with every link in it tappable. onCreate
 * inflates the layout and sets up the action bar with a title and an up arrow. It then fills each
 * TextView: two free-form HTML notices, one plain source line made clickable by Linkify, and
 * twenty-four stadium entries built by generateHtmlEntry. Every HTML-filled view gets
 * LinkMovementMethod so its anchors respond to touches. The lifecycle overrides only log and
 * delegate, and tapping the up arrow navigates to the parent activity.
 */
package com.dorbenex.football.worldcup.tab.home;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.worldcup.R;

/**
 * Holds no state of its own beyond the inflated views; all displayed content is fixed in code, so
 * a change to the attributions means editing onCreate and the matching layout together.
 */
public class ImageLicensesActivity extends SherlockActivity {

    /**
     * Log tag for every debug message in this class.
     */
    public static final String TAG = "DisclaimerImageLicences";
    /**
     * A compile-time constant, so when it is false the compiler can drop every if (DEBUG) branch
     * and no logging remains.
     */
    private static final boolean DEBUG = true;

    /**
     * setContentView must run before any findViewById call, because lookups made earlier return
     * null and the setText calls that follow would throw NullPointerException. The same happens if
     * the layout lacks any id referenced here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DEBUG) Log.d(TAG, "onStart()");
        setContentView(R.layout.disclaimer_image_licences);

        ActionBar actionBar = getSupportActionBar();

        // The up arrow enabled below makes its taps reach onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.disclaimer_image_licenses_title);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Html.fromHtml turns each anchor tag into a clickable span, but without the
        // setMovementMethod call that follows, the links are only styled and taps do nothing.
        TextView license1TV = (TextView) findViewById(R.id.license1TV);
        license1TV.setText(Html.fromHtml("Map of Brazil created based on <a href=\"http://en.wikipedia.org/wiki/File:Brazil_location_map.svg\">\"Brazil location map\"</a> by <a href=\"http://commons.wikimedia.org/wiki/User:MapAuthor\">MapAuthor</a> licenced under the <a href=\"http://creativecommons.org/licenses/by-sa/3.0/deed.en\">Creative Commons Attribution-Share Alike 3.0 Unported</a> licence."));
        license1TV.setMovementMethod(LinkMovementMethod.getInstance());

        // This text is plain rather than HTML, so Linkify scans it for web URLs and attaches link
        // spans itself. Linkify.addLinks on a TextView also installs a link movement method when
        // it finds a link, which is why no setMovementMethod call follows here.
        TextView source1TV = (TextView) findViewById(R.id.source1TV);
        source1TV.setText("Source: http://en.wikipedia.org/wiki/File:Brazil_location_map.svg");
        Linkify.addLinks(source1TV, Linkify.WEB_URLS);

        // This is the shared notice covering all the stadium photos listed below, so it has no
        // per-image source.
        TextView license2TV = (TextView) findViewById(R.id.license2TV);
        license2TV.setText(Html.fromHtml("All images of stadiums are lincenced under <a href=\"http://creativecommons.org/licenses/by/3.0/br/deed.en\">Creative Commons Attribution 3.0 Brazil</a> licence."));
        license2TV.setMovementMethod(LinkMovementMethod.getInstance());

        // From here, ids follow linkN_M, where N numbers the stadium from 1 to 12 and M picks one
        // of its two photos. Each pair repeats the same title and author with a different source
        // URL. Adding an entry needs a matching id in the layout, a generateHtmlEntry call, and
        // its own setMovementMethod.
        TextView link1_1TV = (TextView) findViewById(R.id.link1_1TV);
        link1_1TV.setText(generateHtmlEntry("Belo Horizonte - Mineirão - Novembro de 2013", "Portal da Copa/ME/Pedro Lima/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-02_2.jpg?itok=OxDVD_T_"));
        // Each TextView needs its own setMovementMethod call. getInstance returns one shared
        // instance, so reusing it for every view costs nothing extra.
        link1_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link1_2TV = (TextView) findViewById(R.id.link1_2TV);
        link1_2TV.setText(generateHtmlEntry("Belo Horizonte - Mineirão - Novembro de 2013", "Portal da Copa/ME/Pedro Lima/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-03_1.jpg?itok=ZPJ3li3t"));
        link1_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link2_1TV = (TextView) findViewById(R.id.link2_1TV);
        link2_1TV.setText(generateHtmlEntry("Brasília - Mané Garrincha - Novembro de 2013", "Portal da Copa/ME/Novembro de 2013/Carlos Dias", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5802.jpg?itok=MLsEMiEI"));
        link2_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link2_2TV = (TextView) findViewById(R.id.link2_2TV);
        link2_2TV.setText(generateHtmlEntry("Brasília - Mané Garrincha - Novembro de 2013", "Portal da Copa/ME/Novembro de 2013/Carlos Dias", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5783.jpg?itok=AUE3wHKR"));
        link2_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link3_1TV = (TextView) findViewById(R.id.link3_1TV);
        link3_1TV.setText(generateHtmlEntry("Cuiabá - Arena Pantanal - Março de 2014", "ME/Portal da Copa/Março de 2014/Rui Costa", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9315.jpg?itok=0m4mA-lf"));
        link3_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link3_2TV = (TextView) findViewById(R.id.link3_2TV);
        link3_2TV.setText(generateHtmlEntry("Cuiabá - Arena Pantanal - Março de 2014", "ME/Portal da Copa/Março de 2014/Rui Costa", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9304.jpg?itok=eXetgqpS"));
        link3_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link4_1TV = (TextView) findViewById(R.id.link4_1TV);
        link4_1TV.setText(generateHtmlEntry("Curitiba - Arena da Baixada - Março de 2014", "ME/Portal da Copa/Março de 2014/Bruno", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-10.jpg?itok=qCmRs5Ju"));
        link4_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link4_2TV = (TextView) findViewById(R.id.link4_2TV);
        link4_2TV.setText(generateHtmlEntry("Curitiba - Arena da Baixada - Março de 2014", "ME/ Portal da Copa/ Março de 2014/ Bruno", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-6.jpg?itok=Z0_IpYxg"));
        link4_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link5_1TV = (TextView) findViewById(R.id.link5_1TV);
        link5_1TV.setText(generateHtmlEntry("Fortaleza - Castelão - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2100.jpg?itok=KH2LhRDe"));
        link5_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link5_2TV = (TextView) findViewById(R.id.link5_2TV);
        link5_2TV.setText(generateHtmlEntry("Fortaleza - Castelão - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2067.jpg?itok=o4DaoFtg"));
        link5_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link6_1TV = (TextView) findViewById(R.id.link6_1TV);
        link6_1TV.setText(generateHtmlEntry("Manaus - Amazonia Arena - Aerial view - February 2014", "Portal da Copa/Fevereiro 2014", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-9_0.jpg?itok=-3XbPK0t"));
        link6_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link6_2TV = (TextView) findViewById(R.id.link6_2TV);
        link6_2TV.setText(generateHtmlEntry("Manaus - Amazonia Arena - Aerial view - February 2014", "Portal da Copa/Fevereiro 2014", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-21.jpg?itok=Ja3QZ_qH"));
        link6_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link7_1TV = (TextView) findViewById(R.id.link7_1TV);
        link7_1TV.setText(generateHtmlEntry("Natal - Arena das Dunas - Março de 2014", "ME/ Portal da Copa/Março de 2014/Fabio Nunes", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1140.jpg?itok=232pEg03"));
        link7_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link7_2TV = (TextView) findViewById(R.id.link7_2TV);
        link7_2TV.setText(generateHtmlEntry("Natal - Arena das Dunas - Março de 2014", "ME/ Portal da Copa/Março de 2014/Fabio Nunes", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1127.jpg?itok=mVMc_Ey6"));
        link7_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link8_1TV = (TextView) findViewById(R.id.link8_1TV);
        // The author text here and in the next entry begins with a space, so it is concatenated
        // directly after the "Author:" label's own trailing space.
        link8_1TV.setText(generateHtmlEntry("Porto Alegre - Estádio Beira-Rio - Janeiro de 2014", " ME/Portal da Copa/Janeiro de 2014", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-17_0.jpg?itok=-_8bFcmT"));
        link8_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link8_2TV = (TextView) findViewById(R.id.link8_2TV);
        link8_2TV.setText(generateHtmlEntry("Porto Alegre - Estádio Beira-Rio - Janeiro de 2014", " ME/Portal da Copa/Janeiro de 2014", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-2_0.jpg?itok=BRpxDWhK"));
        link8_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link9_1TV = (TextView) findViewById(R.id.link9_1TV);
        link9_1TV.setText(generateHtmlEntry("Recife - Arena Pernambuco - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3563.jpg?itok=etMwQUVr"));
        link9_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link9_2TV = (TextView) findViewById(R.id.link9_2TV);
        link9_2TV.setText(generateHtmlEntry("Recife - Arena Pernambuco - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3579.jpg?itok=6kgQWhEY"));
        link9_2TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link10_1TV = (TextView) findViewById(R.id.link10_1TV);
        link10_1TV.setText(generateHtmlEntry("Rio de Janeiro - Maracanã - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139396.jpg?itok=aO5ApEVD"));
        link10_1TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link10_2TV = (TextView) findViewById(R.id.link10_2TV);
        link10_2TV.setText(generateHtmlEntry("Rio de Janeiro - Maracanã - Novembro de 2013", "ME/Portal da Copa/Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139380.jpg?itok=QQWvM8kY"));
        link10_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link11_1TV = (TextView) findViewById(R.id.link11_1TV);
        link11_1TV.setText(generateHtmlEntry("Salvador - Arena Fonte Nova - Novembro de 2013", "ME/ Portal da Copa/ Novembro de 2013", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0726.jpg?itok=1g-ua7bg"));
        link11_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        TextView link11_2TV = (TextView) findViewById(R.id.link11_2TV);
        link11_2TV.setText(generateHtmlEntry("Salvador - Arena Fonte Nova - Novembro de 2013", "ME/ Portal da Copa/ Novembro de 2013 ", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0741.jpg?itok=ZyNWKd3_"));
        link11_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        // The last pair. Any new entry added after it must follow the same three-step pattern to
        // stay clickable.
        TextView link12_1TV = (TextView) findViewById(R.id.link12_1TV);
        link12_1TV.setText(generateHtmlEntry("São Paulo - Arena Corinthians - Fevereiro de 2014", "Portal da Copa/ME/Fevereiro de 2014/Marco", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0111.jpg?itok=rdw24XZY"));
        link12_1TV.setMovementMethod(LinkMovementMethod.getInstance());
        
        TextView link12_2TV = (TextView) findViewById(R.id.link12_2TV);
        link12_2TV.setText(generateHtmlEntry("São Paulo - Arena Corinthians - Fevereiro de 2014", "Portal da Copa/ME/Fevereiro de 2014/Marco", "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0149.jpg?itok=RYw_uvQq"));
        link12_2TV.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * Builds three lines separated by <br />, each with a bold label. The second argument is shown
     * under "Author:", and the source URL is used both as the link target and as its visible text.
     * For example, ("A", "B", "u") becomes <b>Title:</b> A<br /><b>Author:</b> B<br
     * /><b>Source:</b> <a href="u">u</a>. Arguments are inserted without escaping, so a <, & or
     * double quote in them is parsed as markup, and a null argument appears as the text "null".
     */
    private Spanned generateHtmlEntry(final String name, final String license, final String source) {
        return Html.fromHtml("<b>Title:</b> " + name + "<br /><b>Author:</b> " + license + "<br /><b>Source:</b> <a href=\"" + source + "\">" + source + "</a>");
    }

    /**
     * Every lifecycle override below follows the same pattern: an optional log line, then the
     * super call. Android requires the super call, and an override that omits it makes the
     * framework throw SuperNotCalledException.
     */
    protected void onStart() {
        if (DEBUG) Log.d(TAG, "onStart()");

        super.onStart();
    }

    /**
     * Logging runs before super here and has no effect on activity state, so the order of the two
     * statements does not matter.
     */
    protected void onResume() {
        if (DEBUG) Log.d(TAG, "onResume()");

        super.onResume();
    }

    /**
     * Nothing is saved or released on pause, because the screen holds only static text.
     */
    protected void onPause() {
        if (DEBUG) Log.d(TAG, "onPause()");

        super.onPause();
    }

    /**
     * Only logs the transition before passing to the superclass.
     */
    protected void onStop() {
        if (DEBUG) Log.d(TAG, "onStop()");
        super.onStop();
    }

    /**
     * No resources are held, so nothing is released besides what super does.
     */
    protected void onDestroy() {
        if (DEBUG) Log.d(TAG, "onDestroy()");

        super.onDestroy();
    }

    /**
     * Receives both action bar and menu selections through the Sherlock MenuItem type, not the
     * platform one.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Arrives when the up arrow enabled in onCreate is tapped.
            case android.R.id.home:
                // navigateUpFromSameTask finishes this activity and opens its declared parent
                // activity. If no parent is declared for this activity, NavUtils throws
                // IllegalArgumentException.
                NavUtils.navigateUpFromSameTask(this);
                // Returning true marks the event as consumed, so the superclass does not handle it
                // a second time.
                return true;
            default:
                // Any other item goes to the superclass, so this method does not swallow menu
                // items it does not recognise.
                return super.onOptionsItemSelected(item);
        }
    }
}
