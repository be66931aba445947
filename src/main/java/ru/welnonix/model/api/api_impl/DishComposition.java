/*
 * Turns the JSON nutrition data of a dish into an IComposition, keeping every raw total and
 * per-100 value for the getters. It also builds an ordered list of display rows, one per nutrient
 * that has both its total and per-100 value. The constructor is the only place that fills the
 * fields and the row list; every method after it just returns what was stored.
 */
package ru.welnonix.model.api.api_impl;

import java.util.ArrayList;
import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.JsonComposition;
import ru.welnonix.model.api.api_interface.IComposition;

public class DishComposition implements IComposition {

    /**
     * One display row: a label, the per-100 value and the total value. As a non-static inner
     * class, each row holds a reference to its enclosing DishComposition and can only be created
     * through one. unitValue is never set by the constructor, so it stays null unless a caller
     * assigns it.
     */
    public class CompositionLine {
        public String text;
        public Double totalValue;
        public Double value100;
        /**
         * Unit shown after the value; null for the nutrient rows built here, which show the bare
         * number.
         */
        public String unitValue;

        /**
         * The per-100 value is the second argument and the total the third, the reverse of the
         * field order above, so callers must pass (label, value100, totalValue).
         */
        public CompositionLine(String text, Double value100, Double totalValue) {
            this.text = text;
            this.totalValue = totalValue;
            this.value100 = value100;
        }
    }

    private final static String CARBS_STR = "Угле-\nводы";

    private final static String FATS_STR = "Жиры";

    private final static String GLUTEN_STR = "Клечатка";

    private final static String KCAL_STR = "Ккал";

    private final static String KJ_STR = "кДж";

    private final static String PROTEIN_STR = "Белок";

    private final static String SALT_STR = "Соль";

    private final static String SAT_FATS_STR = "Насыщенные жиры";

    private final static String SUGAR_STR = "Сахар";

    /**
     * Rows in the fixed order the constructor adds them: kJ, kcal, fats, saturated fats, carbs,
     * sugar, GLUTEN_STR, protein, salt. A nutrient with either value missing leaves no gap and is
     * simply absent.
     */
    private List<CompositionLine> mCompositionLineList = new ArrayList<>();

    private String mCompositionText, mUnitValueText;
    private Double mWeight, mWeight100, mKj, mKj100, mKcal, mKcal100, mFats, mFats100, mSatFats, mSatFats100, mCarbs, mCarbs100, mSugar, mSugar100,
            mGluten, mGluten100, mProtein, mProtein100, mSalt, mSalt100;
    private String mUnitValue;

    /**
     * Every field is copied from the JSON even when no row is built for it. A getter can therefore
     * return a value that has no matching entry in getCompositionLineList.
     */
    public DishComposition(JsonComposition composition) {

        mCompositionText = composition.getText();
        mUnitValueText = composition.getUnitValueText();
        mWeight = composition.getWeight();
        mUnitValue = composition.getUnitValue();
        mWeight100 = composition.getWeight100();
        mKj = composition.getKj();
        mKj100 = composition.getKj100();
        // Both values must be non-null for a row to be added. For example, kj = 500.0 with kj100 =
        // 250.0 gives the row (KJ_STR, 250.0, 500.0), but kj = 500.0 with kj100 = null gives no
        // row while getKj() still returns 500.0.
        if ((mKj != null) && (mKj100 != null)) {
            mCompositionLineList.add(new CompositionLine(KJ_STR, mKj100, mKj));
        }
        mKcal = composition.getKcal();
        mKcal100 = composition.getKcal100();
        if ((mKcal != null) && (mKcal100 != null)) {
            mCompositionLineList.add(new CompositionLine(KCAL_STR, mKcal100, mKcal));
        }
        mFats = composition.getFats();
        mFats100 = composition.getFats100();
        if ((mFats != null) && (mFats100 != null)) {
            mCompositionLineList.add(new CompositionLine(FATS_STR, mFats100, mFats));
        }
        mSatFats = composition.getSatFats();
        mSatFats100 = composition.getSatFats100();
        if ((mSatFats != null) && (mSatFats100 != null)) {
            mCompositionLineList.add(new CompositionLine(SAT_FATS_STR, mSatFats100, mSatFats));
        }
        mCarbs = composition.getCarbs();
        mCarbs100 = composition.getCarbs100();
        if ((mCarbs != null) && (mCarbs100 != null)) {
            mCompositionLineList.add(new CompositionLine(CARBS_STR, mCarbs100, mCarbs));
        }
        mSugar = composition.getSugar();
        mSugar100 = composition.getSugar100();
        if ((mSugar != null) && (mSugar100 != null)) {
            mCompositionLineList.add(new CompositionLine(SUGAR_STR, mSugar100, mSugar));
        }
        mGluten = composition.getGluten();
        mGluten100 = composition.getGluten100();
        if ((mGluten != null) && (mGluten100 != null)) {
            mCompositionLineList.add(new CompositionLine(GLUTEN_STR, mGluten100, mGluten));
        }
        mProtein = composition.getProtein();
        mProtein100 = composition.getProtein100();
        if ((mProtein != null) && (mProtein100 != null)) {
            mCompositionLineList.add(new CompositionLine(PROTEIN_STR, mProtein100, mProtein));
        }
        mSalt = composition.getSalt();
        mSalt100 = composition.getSalt100();
        if ((mSalt != null) && (mSalt100 != null)) {
            mCompositionLineList.add(new CompositionLine(SALT_STR, mSalt100, mSalt));
        }
    }

    @Override
    public Double getCarbs() {
        return mCarbs;
    }

    @Override
    public Double getCarbs100() {
        return mCarbs100;
    }

    /**
     * Returns the list the constructor filled, not a copy, so changes a caller makes to it show up
     * in later calls.
     */
    @Override
    public List<CompositionLine> getCompositionLineList() {
        return mCompositionLineList;
    }

    @Override
    public Double getFats() {
        return mFats;
    }

    @Override
    public Double getFats100() {
        return mFats100;
    }

    @Override
    public Double getGluten() {
        return mGluten;
    }

    @Override
    public Double getGluten100() {
        return mGluten100;
    }

    @Override
    public Double getKcal() {
        return mKcal;
    }

    @Override
    public Double getKcal100() {
        return mKcal100;
    }

    @Override
    public Double getKj() {
        return mKj;
    }

    @Override
    public Double getKj100() {
        return mKj100;
    }

    @Override
    public Double getProtein() {
        return mProtein;
    }

    @Override
    public Double getProtein100() {
        return mProtein100;
    }

    @Override
    public Double getSalt() {
        return mSalt;
    }

    @Override
    public Double getSalt100() {
        return mSalt100;
    }

    @Override
    public Double getSatFats() {
        return mSatFats;
    }

    @Override
    public Double getSatFats100() {
        return mSatFats100;
    }

    @Override
    public Double getSugar() {
        return mSugar;
    }

    @Override
    public Double getSugar100() {
        return mSugar100;
    }

    @Override
    public String getText() {
        return mCompositionText;
    }

    @Override
    public String getUnitValue() {
        return mUnitValue;
    }

    @Override
    public String getUnitValueText() {
        return mUnitValueText;
    }

    @Override
    public Double getWeight() {
        return mWeight;
    }

    @Override
    public Double getWeight100() {
        return mWeight100;
    }
}
