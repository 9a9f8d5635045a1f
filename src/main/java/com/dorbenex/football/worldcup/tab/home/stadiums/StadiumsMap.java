/*
 * Holds one eagerly built, shared table of twelve stadiums keyed by StadiumCity, filled once in
 * the private constructor. The activity reads the map's values, sorts them and builds one tab per
 * entry. BRAZIL_MAP is an enum value with no entry in the table; it serves as the key of the
 * overview map tab.
 */
package com.dorbenex.football.worldcup.tab.home.stadiums;

import com.dorbenex.football.worldcup.R;

import java.util.HashMap;
import java.util.Map;

public class StadiumsMap {

    /**
     * Twelve constants have entries in the table; BRAZIL_MAP does not, so
     * getStadiumsMap().get(BRAZIL_MAP) returns null.
     */
    public enum StadiumCity {

        MANAUS, CURITIBA, SAO_PAULO, SALVADOR, CUIABA, RECIFE,
        PORTO_ALEGRE, FORTALEZA, NATAL, BELO_HORIZONTE, BRASILIA,
        RIO_DE_JANEIRO, BRAZIL_MAP
    }

    /**
     * A HashMap, so iteration order is unspecified and callers that need a fixed order must sort.
     */
    private Map<StadiumCity, StadiumInfo> stadiumsMap;

    /**
     * Created when the class is initialised, so getInstance needs no null check and always returns
     * the same object.
     */
    private static StadiumsMap INSTANCE = new StadiumsMap();

    private StadiumsMap() {
        stadiumsMap = new HashMap<StadiumCity, StadiumInfo>();
        addValuesToMap();
    }

    public static StadiumsMap getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the internal map itself, so any change a caller makes is seen by every other user of
     * the shared instance.
     */
    public Map<StadiumCity, StadiumInfo> getStadiumsMap() {
        return stadiumsMap;
    }

    private void addValuesToMap() {
        // The constant passed first is the same one used as the put key on the next line; keeping
        // the two equal keeps an entry's getStadiumCity in line with its key.
        StadiumInfo stadiumInfo1 = new StadiumInfo(StadiumCity.MANAUS, "Manaus", "Arena da Amazônia",
            42374, 2013, -3.083056, -60.028056, "UTC-4", StadiumType.NEW_STADIUM,
            new int[] {R.drawable.stadium_manaus_1, R.drawable.stadium_manaus_2});
        stadiumsMap.put(StadiumCity.MANAUS, stadiumInfo1);

        // Entries differ in their StadiumType: seven are NEW_STADIUM and five are RENOVATED.
        StadiumInfo stadiumInfo2 = new StadiumInfo(StadiumCity.CURITIBA, "Curitiba",
            "Arena da Baixada", 41456, 1914, -25.448333, -49.276944, "UTC-3",
            StadiumType.RENOVATED, new int[] {R.drawable.stadium_curitiba_1,
            R.drawable.stadium_curitiba_2});
        stadiumsMap.put(StadiumCity.CURITIBA, stadiumInfo2);

        StadiumInfo stadiumInfo3 = new StadiumInfo(StadiumCity.SAO_PAULO, "São Paulo",
            "Arena Corinthians", 65807, 2014, -23.545531, -46.473372, "UTC-3",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_sao_paulo_1,
            R.drawable.stadium_sao_paulo_2});
        stadiumsMap.put(StadiumCity.SAO_PAULO, stadiumInfo3);

        StadiumInfo stadiumInfo4 = new StadiumInfo(StadiumCity.SALVADOR, "Salvador",
            "Arena Fonte Nova", 48747, 1951, -12.978611, -38.504167, "UTC-3",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_salvador_1,
            R.drawable.stadium_salvador_2});
        stadiumsMap.put(StadiumCity.SALVADOR, stadiumInfo4);

        // Manaus and Cuiabá carry "UTC-4"; every other entry carries "UTC-3".
        StadiumInfo stadiumInfo5 = new StadiumInfo(StadiumCity.CUIABA, "Cuiabá",
            "Arena Pantanal", 42968, 2014, -15.603056, -56.120556, "UTC-4",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_cuiaba_1,
            R.drawable.stadium_cuiaba_2});
        stadiumsMap.put(StadiumCity.CUIABA, stadiumInfo5);

        StadiumInfo stadiumInfo6 = new StadiumInfo(StadiumCity.RECIFE, "Recife",
            "Arena Pernambuco", 44248, 2014, -8.040000, -35.008056, "UTC-3",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_recife_1,
            R.drawable.stadium_recife_2});
        stadiumsMap.put(StadiumCity.RECIFE, stadiumInfo6);

        StadiumInfo stadiumInfo7 = new StadiumInfo(StadiumCity.PORTO_ALEGRE, "Porto Alegre",
            "Estádio Beira-Rio", 48849, 1969, -30.065614, -51.236086, "UTC-3",
            StadiumType.RENOVATED, new int[] {R.drawable.stadium_porto_alegre_1,
            R.drawable.stadium_porto_alegre_2});
        stadiumsMap.put(StadiumCity.PORTO_ALEGRE, stadiumInfo7);

        StadiumInfo stadiumInfo8 = new StadiumInfo(StadiumCity.FORTALEZA, "Fortaleza",
            "Estádio Castelão", 64846, 2014, -3.807267, -38.522481, "UTC-3",
            StadiumType.RENOVATED, new int[] {R.drawable.stadium_fortaleza_1,
            R.drawable.stadium_fortaleza_2});
        stadiumsMap.put(StadiumCity.FORTALEZA, stadiumInfo8);

        StadiumInfo stadiumInfo9 = new StadiumInfo(StadiumCity.NATAL, "Natal",
            "Arena das Dunas", 42086, 2013, -5.828939, -35.213864, "UTC-3",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_natal_1,
            R.drawable.stadium_natal_2});
        stadiumsMap.put(StadiumCity.NATAL, stadiumInfo9);

        StadiumInfo stadiumInfo10 = new StadiumInfo(StadiumCity.BELO_HORIZONTE, "Belo Horizonte",
            "Estádio Mineirão", 62254, 1965, -19.865833, -43.970833, "UTC-3",
            StadiumType.RENOVATED, new int[] {R.drawable.stadium_belo_horizonte_1,
            R.drawable.stadium_belo_horizonte_2});
        stadiumsMap.put(StadiumCity.BELO_HORIZONTE, stadiumInfo10);

        StadiumInfo stadiumInfo11 = new StadiumInfo(StadiumCity.BRASILIA, "Brasília",
            "Estádio Nacional Mané Garrincha", 68009, 2012, -15.783500, -47.899164, "UTC-3",
            StadiumType.NEW_STADIUM, new int[] {R.drawable.stadium_brasilia_1,
            R.drawable.stadium_brasilia_2});
        stadiumsMap.put(StadiumCity.BRASILIA, stadiumInfo11);

        // Because put replaces any earlier value under the same key, reusing a constant would
        // silently drop a stadium and leave one tab fewer.
        StadiumInfo stadiumInfo12 = new StadiumInfo(StadiumCity.RIO_DE_JANEIRO, "Rio de Janeiro",
            "Estádio do Maracanã", 76804, 1950, -22.912167, -43.230164, "UTC-3",
            StadiumType.RENOVATED, new int[] {R.drawable.stadium_rio_de_janeiro_1,
            R.drawable.stadium_rio_de_janeiro_2});
        stadiumsMap.put(StadiumCity.RIO_DE_JANEIRO, stadiumInfo12);
    }
}
