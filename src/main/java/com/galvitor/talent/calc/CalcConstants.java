/*
 * Holds shared expression tokens, mode and kind codes, format patterns and key labels for the
 * calculator. The token constants are raw text pieces such as function names, operator symbols and
 * parentheses. The *_LABEL fields from ZERO_KEY_LABEL on are read from the app's string resources
 * through CalcTalentApp when the class is first initialized, so CalcTalentApp must already be able
 * to serve resources before any field of this class is touched. The class cannot be instantiated
 * and is used only through its static fields.
 */
package com.galvitor.talent.calc;

import com.galvitor.talent.CalcTalentApp;
import com.calculator.app.R;

public class CalcConstants {

    /**
     * The private constructor stops anyone from creating an instance.
     */
    private CalcConstants() {
    }

    public static final String RECIPROCAL_OP = "reciprocal";
    public static final String CUBE_OP = "cube";
    public static final String POWER_OP = "^";
    /**
     * A call template with empty argument slots on each side of the comma.
     */
    public static final String POW_FORMAT = "pow(,)";
    public static final String YROOT_OP = "yroot";
    public static final String OPEN_PAREN_TOKEN = "(";
    public static final String CLOSE_PAREN_TOKEN = ")";
    public static final String COMMA_TOKEN = ",";
    public static final String EMPTY_PARENS = "()";
    public static final String E_TOKEN = "e";
    public static final String E_PLUS_TOKEN = "e+";
    public static final String E_MINUS_TOKEN = "e-";
    public static final String DOT_TOKEN = ".";

    /**
     * The angle codes 1 to 3 and the display codes 4, 6 and 7 are all distinct; no constant here
     * has the value 5.
     */
    public static final int MODE_DEGREE = 1;
    public static final int MODE_RADIAN = 2;
    public static final int MODE_GRADIAN = 3;
    public static final int MODE_FIX = 4;
    public static final int MODE_SCIENTIFIC = 6;
    public static final int MODE_ENGINEERING = 7;

    /**
     * KIND_ONE_ALT equals KIND_ONE and KIND_TWO_ALT equals KIND_TWO, so code that compares values
     * cannot tell either pair apart.
     */
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE_ALT = 1;
    public static final int KIND_TWO_ALT = 2;

    public static final int SCALE_ONE = 1;
    public static final int SCALE_TWO = 2;

    /**
     * A grouping pattern that splits the integer part into threes, so 1234567 becomes 1,234,567;
     * it ends at the decimal point and has no fraction digits.
     */
    public static final String DECIMAL_FORMAT = "#,###.";
    /**
     * A four-digit year, then a two-digit month and a two-digit day, each followed by a literal
     * character; the history headers append a day-of-week field to it.
     */
    public static final String DATE_FORMAT = "yyyy年MM月dd日";

    public static final int MAX_INPUT_LENGTH = 29;

    public static final String MINUS_SYMBOL = "-";
    public static final String PLUS_SYMBOL = "+";

    public static final String ZERO_DIGIT = "0";
    /**
     * Signed text shown for infinite values, distinct from the plain minus and plus symbols above.
     */
    public static final String NEG_INFINITY_LABEL = "-∞";
    public static final String POS_INFINITY_LABEL = "+∞";
    /**
     * Several names are prefixes of others: sin comes before sind and sinh, cos before cosd and
     * cosh, tan before tand and tanh, and sqr before sqrt. A prefix match on text would hit the
     * shorter name first.
     */
    public static final String SIN_FN = "sin";
    public static final String COS_FN = "cos";
    public static final String TAN_FN = "tan";
    public static final String SIND_FN = "sind";
    public static final String COSD_FN = "cosd";
    public static final String TAND_FN = "tand";
    public static final String ASIN_FN = "asin";
    public static final String ACOS_FN = "acos";
    public static final String ATAN_FN = "atan";
    public static final String ASIND_FN = "asind";
    public static final String ACOSD_FN = "acosd";
    public static final String ATAND_FN = "atand";
    public static final String SINH_FN = "sinh";
    public static final String COSH_FN = "cosh";
    public static final String TANH_FN = "tanh";
    public static final String LN_FN = "ln";
    public static final String LOG_FN = "log";
    public static final String SQR_FN = "sqr";
    public static final String SQRT_FN = "sqrt";
    public static final String FACT_FN = "fact";

    /**
     * These labels are read once, at class initialization, so a later change of app language does
     * not update them. If a resource lookup throws, initialization fails with
     * ExceptionInInitializerError, and from then on every field of the class is unreachable, the
     * plain string tokens included.
     */
    public static final String ZERO_KEY_LABEL = CalcTalentApp.getResString(R.string.zero);
    public static final String ONE_KEY_LABEL = CalcTalentApp.getResString(R.string.one);
    public static final String TWO_KEY_LABEL = CalcTalentApp.getResString(R.string.two);
    public static final String THREE_KEY_LABEL = CalcTalentApp.getResString(R.string.three);
    public static final String FOUR_KEY_LABEL = CalcTalentApp.getResString(R.string.four);
    public static final String FIVE_KEY_LABEL = CalcTalentApp.getResString(R.string.five);
    public static final String SIX_KEY_LABEL = CalcTalentApp.getResString(R.string.six);
    public static final String SEVEN_KEY_LABEL = CalcTalentApp.getResString(R.string.seven);
    public static final String EIGHT_KEY_LABEL = CalcTalentApp.getResString(R.string.eight);
    public static final String NINE_KEY_LABEL = CalcTalentApp.getResString(R.string.nine);

    /**
     * The arithmetic key labels come from resources like the digits, so their text can differ from
     * the raw PLUS_SYMBOL and MINUS_SYMBOL tokens used in expressions.
     */
    public static final String PLUS_KEY_LABEL = CalcTalentApp.getResString(R.string.plus);
    public static final String MINUS_KEY_LABEL = CalcTalentApp.getResString(R.string.minus);
    public static final String PRODUCT_KEY_LABEL = CalcTalentApp.getResString(R.string.product);
    public static final String DIVIDE_KEY_LABEL = CalcTalentApp.getResString(R.string.divide);

    public static final String SIGN_KEY_LABEL = CalcTalentApp.getResString(R.string.negative_positive);
    public static final String DOT_KEY_LABEL = CalcTalentApp.getResString(R.string.dot);

    public static final String CANCEL_KEY_LABEL = CalcTalentApp.getResString(R.string.cancel);
    public static final String CLEAR_ENTRY_LABEL = CalcTalentApp.getResString(R.string.ce);
    public static final String DELETE_KEY_LABEL = CalcTalentApp.getResString(R.string.delete);
    public static final String SQRT_KEY_LABEL = CalcTalentApp.getResString(R.string.sqrt);
    public static final String SQUARE_KEY_LABEL = CalcTalentApp.getResString(R.string.square);
    public static final String EQUAL_KEY_LABEL = CalcTalentApp.getResString(R.string.equal);

    /**
     * The memory key labels are loaded the same way as the other key labels and share the same
     * initialization rule.
     */
    public static final String MEMORY_CANCEL_LABEL = CalcTalentApp.getResString(R.string.memory_cancel);
    public static final String MEMORY_PLUS_LABEL = CalcTalentApp.getResString(R.string.memory_plus);
    public static final String MEMORY_MINUS_LABEL = CalcTalentApp.getResString(R.string.memory_minus);
    public static final String MEMORY_RESULT_LABEL = CalcTalentApp.getResString(R.string.memory_result);

    /**
     * The scientific key labels are kept apart from the *_FN tokens above: the labels are display
     * text from resources, while the tokens are fixed expression text.
     */
    public static final String SIN_KEY_LABEL = CalcTalentApp.getResString(R.string.sin);
    public static final String COS_KEY_LABEL = CalcTalentApp.getResString(R.string.cos);
    public static final String TAN_KEY_LABEL = CalcTalentApp.getResString(R.string.tan);
    public static final String ARCSIN_KEY_LABEL = CalcTalentApp.getResString(R.string.arcsin);
    public static final String ARCCOS_KEY_LABEL = CalcTalentApp.getResString(R.string.arccos);
    public static final String ARCTAN_KEY_LABEL = CalcTalentApp.getResString(R.string.arctan);
    public static final String SINH_KEY_LABEL = CalcTalentApp.getResString(R.string.sinh);
    public static final String COSH_KEY_LABEL = CalcTalentApp.getResString(R.string.cosh);
    public static final String TANH_KEY_LABEL = CalcTalentApp.getResString(R.string.tanh);
    public static final String RECIPROCAL_KEY_LABEL = CalcTalentApp.getResString(R.string.reciprocal);
    public static final String CUBE_KEY_LABEL = CalcTalentApp.getResString(R.string.cube);
    public static final String PI_KEY_LABEL = CalcTalentApp.getResString(R.string.pi);
    public static final String OPEN_PAREN_KEY_LABEL = CalcTalentApp.getResString(R.string.open_paren);
    public static final String CLOSE_PAREN_KEY_LABEL = CalcTalentApp.getResString(R.string.close_paren);
    public static final String E_KEY_LABEL = CalcTalentApp.getResString(R.string.e);
    public static final String LN_KEY_LABEL = CalcTalentApp.getResString(R.string.ln);
    public static final String LOG_KEY_LABEL = CalcTalentApp.getResString(R.string.log);
    public static final String FACTORIAL_KEY_LABEL = CalcTalentApp.getResString(R.string.factorial);
    public static final String POWER_KEY_LABEL = CalcTalentApp.getResString(R.string.power);
    public static final String ENG_KEY_LABEL = CalcTalentApp.getResString(R.string.eng);
    public static final String EVOLUTION_KEY_LABEL = CalcTalentApp.getResString(R.string.evolution);
    public static final String HYP_KEY_LABEL = CalcTalentApp.getResString(R.string.hyp);
    public static final String FN_KEY_LABEL = CalcTalentApp.getResString(R.string.fn);

}
