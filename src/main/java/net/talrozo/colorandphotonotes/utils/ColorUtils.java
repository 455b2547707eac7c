/*
 * Supplies fixed color tables as hex strings, plus two helpers built on android.graphics.Color.
 * addAlpha turns a transparency percentage into an alpha byte and applies it to a color's RGB
 * part. getColorList parses every entry of COLORS into an int, walking the table column by column
 * so that entries from the same column of every row sit together. The tables are two-dimensional
 * String arrays whose row lengths differ from table to table. Within COLORS every row has ten
 * entries, which getColorList relies on.
 */
package net.talrozo.colorandphotonotes.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, and the class holds no instance state.
 */
public class ColorUtils{

	/**
	 * Nineteen rows of ten entries, each six hex digits with no leading #. getColorList adds the #
	 * before parsing. The field is final, so the reference cannot be reassigned, but its elements
	 * can still be changed.
	 */
	public static final String[][] COLORS = new String[][] { 
		new String[] { "b71c1c", "c62828", "d32f2f", "e53935", "f44336", "ef5350", "e57373", "ef9a9a", "ffcdd2", "ffebee", }, 
		new String[] { "880e4f", "ad1457", "c2185b", "d81b60", "e91e63", "ec407a", "f06292", "f48fb1", "f8bbd0", "fce4ec", }, 
		new String[] { "4a148c", "6a1b9a", "7b1fa2", "8e24aa", "9c27b0", "ab47bc", "ba68c8", "ce93d8", "e1bee7", "f3e5f5", }, 
		new String[] { "311b92", "4527a0", "512da8", "5e35b1", "673ab7", "7e57c2", "9575cd", "b39ddb", "d1c4e9", "ede7f6", }, 
		new String[] { "1a237e", "283593", "303f9f", "3949ab", "3f51b5", "5c6bc0", "7986cb", "9fa8da", "c5cae9", "e8eaf6", }, 
		new String[] { "0d47a1", "1565c0", "1976d2", "1e88e5", "2196f3", "42a5f5", "64b5f6", "90caf9", "bbdefb", "e3f2fd", }, 
		new String[] { "01579b", "0277bd", "0288d1", "039be5", "03a9f4", "29b6f6", "4fc3f7", "81d4fa", "b3e5fc", "e1f5fe", }, 
		new String[] { "006064", "00838f", "0097a7", "00acc1", "00bcd4", "26c6da", "4dd0e1", "80deea", "b2ebf2", "e0f7fa", }, 
		new String[] { "004d40", "00695c", "00796b", "00897b", "009688", "26a69a", "4db6ac", "80cbc4", "b2dfdb", "e0f2f1", }, 
		new String[] { "1b5e20", "2e7d32", "388e3c", "43a047", "4caf50", "66bb6a", "81c784", "a5d6a7", "c8e6c9", "e8f5e9", }, 
		new String[] { "33691e", "558b2f", "689f38", "7cb342", "8bc34a", "9ccc65", "aed581", "c5e1a5", "dcedc8", "f1f8e9", }, 
		new String[] { "827717", "9e9d24", "afb42b", "c0ca33", "cddc39", "d4e157", "dce775", "e6ee9c", "f0f4c3", "f9fbe7", }, 
		new String[] { "f57f17", "f9a825", "fbc02d", "fdd835", "ffeb3b", "ffee58", "fff176", "fff59d", "fff9c4", "fffde7", }, 
		new String[] { "ff6f00", "ff8f00", "ffa000", "ffb300", "ffc107", "ffca28", "ffd54f", "ffe082", "ffecb3", "fff8e1", }, 
		new String[] { "e65100", "ef6c00", "f57c00", "fb8c00", "ff9800", "ffa726", "ffb74d", "ffcc80", "ffe0b2", "fff3e0", }, 
		new String[] { "bf360c", "d84315", "e64a19", "f4511e", "ff5722", "ff7043", "ff8a65", "ffab91", "ffccbc", "fbe9e7", }, 
		new String[] { "3e2723", "4e342e", "5d4037", "6d4c41", "795548", "8d6e63", "a1887f", "bcaaa4", "d7ccc8", "efebe9", }, 
		new String[] { "263238", "37474f", "455a64", "546e7a", "607d8b", "78909c", "90a4ae", "b0bec5", "cfd8dc", "eceff1", }, 
		new String[] { "000000", "424242", "616161", "757575", "9e9e9e", "bdbdbd", "e0e0e0", "eeeeee", "f5f5f5", "ffffff", } };

	/**
	 * Nine rows of eighteen entries. The entries at odd indexes 1 through 13 start with a minus
	 * sign before six hex digits. getColorList reads only COLORS, so it never touches this table.
	 * The field is not final, so the array reference can be replaced.
	 */
	public static String[][] COLORS_VER01 = new String[][] { 
		new String[] { "331400","-4C1F00","662900","-803300","993D00","-B24700","CC5200","-E65C00","FF6600","-FF7519","FF8533","-FF944D","FFA366","-FFB280","FFC299","FFD1B2","FFE0CC","FFF0E6", }, 
		new String[] { "333300","-4C4C00","666600","-808000","999900","-B2B200","CCCC00","-E6E600","FFFF00","-FFFF19","FFFF33","-FFFF4D","FFFF66","-FFFF80","FFFF99","FFFFB2","FFFFCC","FFFFE6", }, 
		new String[] { "002900","-003D00","005200","-006600","007A00","-008F00","00A300","-00B800","00CC00","-19D119","33D633","-4DDB4D","66E066","-80E680","99EB99","B2F0B2","CCF5CC","E6FAE6", }, 
		new String[] { "001F33","-002E4C","003D66","-004C80","005C99","-006BB2","007ACC","-008AE6","0099FF","-19A3FF","33ADFF","-4DB8FF","66C2FF","-80CCFF","99D6FF","B2E0FF","CCEBFF","E6F5FF", }, 
		new String[] { "0A1433","-0F1F4C","142966","-1A3380","1F3D99","-2447B2","2952CC","-2E5CE6","3366FF","-4775FF","5C85FF","-7094FF","85A3FF","-99B2FF","ADC2FF","C2D1FF","D6E0FF","EBF0FF", }, 
		new String[] { "290A33","-3D0F4C","521466","-661A80","7A1F99","-8F24B2","A329CC","-B82EE6","CC33FF","-D147FF","D65CFF","-DB70FF","E085FF","-E699FF","EBADFF","F0C2FF","F5D6FF","FAEBFF", }, 
		new String[] { "330A1F","-4C0F2E","66143D","-801A4C","991F5C","-B2246B","CC297A","-E62E8A","FF3399","-FF47A3","FF5CAD","-FF70B8","FF85C2","-FF99CC","FFADD6","FFC2E0","FFD6EB","FFEBF5", }, 
		new String[] { "331010","-4C1818","662020","-802828","993030","-B23838","CC4040","-E64848","FF5050","-FF6262","FF7373","-FF8484","FF9696","-FFA8A8","FFB9B9","FFCACA","FFDCDC","FFEEEE", }, 
		new String[] { "000000","-333333","404040","-4D4D4D","595959","-666666","737373","-7F7F7F","8C8C8C","-999999","A6A6A6","-B3B3B3","BFBFBF","-CCCCCC","D9D9D9","E5E5E5","F2F2F2","FFFFFF", } };
	
	/**
	 * Same nine-by-eighteen layout and values as COLORS_VER01, with every minus sign removed. It
	 * is also not final.
	 */
	public static String[][] COLORS_VER02 = new String[][] { 
		new String[] { "331400","4C1F00","662900","803300","993D00","B24700","CC5200","E65C00","FF6600","FF7519","FF8533","FF944D","FFA366","FFB280","FFC299","FFD1B2","FFE0CC","FFF0E6", }, 
		new String[] { "333300","4C4C00","666600","808000","999900","B2B200","CCCC00","E6E600","FFFF00","FFFF19","FFFF33","FFFF4D","FFFF66","FFFF80","FFFF99","FFFFB2","FFFFCC","FFFFE6", }, 
		new String[] { "002900","003D00","005200","006600","007A00","008F00","00A300","00B800","00CC00","19D119","33D633","4DDB4D","66E066","80E680","99EB99","B2F0B2","CCF5CC","E6FAE6", }, 
		new String[] { "001F33","002E4C","003D66","004C80","005C99","006BB2","007ACC","008AE6","0099FF","19A3FF","33ADFF","4DB8FF","66C2FF","80CCFF","99D6FF","B2E0FF","CCEBFF","E6F5FF", }, 
		new String[] { "0A1433","0F1F4C","142966","1A3380","1F3D99","2447B2","2952CC","2E5CE6","3366FF","4775FF","5C85FF","7094FF","85A3FF","99B2FF","ADC2FF","C2D1FF","D6E0FF","EBF0FF", }, 
		new String[] { "290A33","3D0F4C","521466","661A80","7A1F99","8F24B2","A329CC","B82EE6","CC33FF","D147FF","D65CFF","DB70FF","E085FF","E699FF","EBADFF","F0C2FF","F5D6FF","FAEBFF", }, 
		new String[] { "330A1F","4C0F2E","66143D","801A4C","991F5C","B2246B","CC297A","E62E8A","FF3399","FF47A3","FF5CAD","FF70B8","FF85C2","FF99CC","FFADD6","FFC2E0","FFD6EB","FFEBF5", }, 
		new String[] { "331010","4C1818","662020","802828","993030","B23838","CC4040","E64848","FF5050","FF6262","FF7373","FF8484","FF9696","FFA8A8","FFB9B9","FFCACA","FFDCDC","FFEEEE", }, 
		new String[] { "000000","333333","404040","4D4D4D","595959","666666","737373","7F7F7F","8C8C8C","999999","A6A6A6","B3B3B3","BFBFBF","CCCCCC","D9D9D9","E5E5E5","F2F2F2","FFFFFF", } };
	
	/**
	 * Nineteen rows of fourteen entries. Columns 0–9 repeat a row of COLORS, in a different row
	 * order. The exception is the row starting 212121: its first and tenth entries differ from the
	 * last row of COLORS, and it carries 000000 and ffffff in columns 10 and 11. Columns 12–13 of
	 * that row, and columns 10–13 of the last two rows, are empty strings. In COLORS, that is the
	 * case getColorList's length check turns into white.
	 */
	public static final String[][] COLORS_VER03 = new String[][] { 
		new String[] { "b71c1c", "c62828", "d32f2f", "e53935", "f44336", "ef5350", "e57373", "ef9a9a", "ffcdd2", "ffebee",  "d50000", "ff1744", "ff5252", "ff8a80" },
		new String[] { "880e4f", "ad1457", "c2185b", "d81b60", "e91e63", "ec407a", "f06292", "f48fb1", "f8bbd0", "fce4ec",  "c51162", "f50057", "ff4081", "ff80ab" },
		new String[] { "4a148c", "6a1b9a", "7b1fa2", "8e24aa", "9c27b0", "ab47bc", "ba68c8", "ce93d8", "e1bee7", "f3e5f5",  "aa00ff", "d500f9", "e040fb", "ea80fc" },
		new String[] { "311b92", "4527a0", "512da8", "5e35b1", "673ab7", "7e57c2", "9575cd", "b39ddb", "d1c4e9", "ede7f6",  "6200ea", "651fff", "7c4dff", "b388ff" },
		new String[] { "1a237e", "283593", "303f9f", "3949ab", "3f51b5", "5c6bc0", "7986cb", "9fa8da", "c5cae9", "e8eaf6",  "304ffe", "3d5afe", "536dfe", "8c9eff" },
		new String[] { "0d47a1", "1565c0", "1976d2", "1e88e5", "2196f3", "42a5f5", "64b5f6", "90caf9", "bbdefb", "e3f2fd",  "2962ff", "2979ff", "448aff", "82b1ff" },
		new String[] { "01579b", "0277bd", "0288d1", "039be5", "03a9f4", "29b6f6", "4fc3f7", "81d4fa", "b3e5fc", "e1f5fe",  "0091ea", "00b0ff", "40c4ff", "80d8ff" },
		new String[] { "006064", "00838f", "0097a7", "00acc1", "00bcd4", "26c6da", "4dd0e1", "80deea", "b2ebf2", "e0f7fa",  "00b8d4", "00e5ff", "18ffff", "84ffff" },
		new String[] { "004d40", "00695c", "00796b", "00897b", "009688", "26a69a", "4db6ac", "80cbc4", "b2dfdb", "e0f2f1",  "00bfa5", "1de9b6", "64ffda", "a7ffeb" },
		new String[] { "1b5e20", "2e7d32", "388e3c", "43a047", "4caf50", "66bb6a", "81c784", "a5d6a7", "c8e6c9", "e8f5e9",  "00c853", "00e676", "69f0ae", "b9f6ca" },
		new String[] { "33691e", "558b2f", "689f38", "7cb342", "8bc34a", "9ccc65", "aed581", "c5e1a5", "dcedc8", "f1f8e9",  "64dd17", "76ff03", "b2ff59", "ccff90" },
		new String[] { "827717", "9e9d24", "afb42b", "c0ca33", "cddc39", "d4e157", "dce775", "e6ee9c", "f0f4c3", "f9fbe7",  "aeea00", "c6ff00", "eeff41", "f4ff81" },
		new String[] { "f57f17", "f9a825", "fbc02d", "fdd835", "ffeb3b", "ffee58", "fff176", "fff59d", "fff9c4", "fffde7",  "ffd600", "ffea00", "ffff00", "ffff8d" },
		new String[] { "ff6f00", "ff8f00", "ffa000", "ffb300", "ffc107", "ffca28", "ffd54f", "ffe082", "ffecb3", "fff8e1",  "ffab00", "ffc400", "ffd740", "ffe57f" },
		new String[] { "e65100", "ef6c00", "f57c00", "fb8c00", "ff9800", "ffa726", "ffb74d", "ffcc80", "ffe0b2", "fff3e0",  "ff6d00", "ff9100", "ffab40", "ffd180" },
		new String[] { "bf360c", "d84315", "e64a19", "f4511e", "ff5722", "ff7043", "ff8a65", "ffab91", "ffccbc", "fbe9e7",  "dd2c00", "ff3d00", "ff6e40", "ff9e80" },
		new String[] { "212121", "424242", "616161", "757575", "9e9e9e", "bdbdbd", "e0e0e0", "eeeeee", "f5f5f5", "fafafa",  "000000", "ffffff", "", "" },
		new String[] { "263238", "37474f", "455a64", "546e7a", "607d8b", "78909c", "90a4ae", "b0bec5", "cfd8dc", "eceff1",  "", "", "", "" },
		new String[] { "3e2723", "4e342e", "5d4037", "6d4c41", "795548", "8d6e63", "a1887f", "bcaaa4", "d7ccc8", "efebe9",  "", "", "", "" } };
	
	// Converts a transparency percentage (0-100) into an alpha value (255-0) applied to the color
	public static int addAlpha(int color, int alphaPercent){
	    // colorToHSV reads only the RGB part, so any alpha already in color is dropped and
	    // replaced by the computed one. Example: alphaPercent 50 gives 50 * 255 / 100 = 127 in
	    // integer division, so alpha = 255 - 127 = 128; 100 gives 0. Input outside 0–100 is not
	    // clamped here.
	    float[] hsv = new float[3];
	    Color.colorToHSV(color, hsv);
	    // The percentage expression is evaluated in int arithmetic before the call. For example,
	    // 33 gives 33 * 255 = 8415, then / 100 = 84, so the alpha is 255 - 84 = 171.
	    return Color.HSVToColor((255 - (alphaPercent * 255 / 100)), hsv);
	}
	
	/**
	 * Builds a new list on each call, so callers may modify it without touching COLORS. With the
	 * current 19 rows of 10, the result has 190 colors in column-major order: index k holds
	 * COLORS[k % 19][k / 19]. For example, index 20 is row 1, column 1, parsed from ad1457.
	 */
	public static List<Integer> getColorList(){

		List<Integer> colorList = new ArrayList<Integer>();

		// The column bound comes from row 0 only. Every row must therefore be at least as long as
		// row 0, or the inner index would run past a shorter row and throw
		// ArrayIndexOutOfBoundsException.
		for(int i = 0; i < COLORS[0].length; i++){
			for(int j = 0; j < COLORS.length; j++){
				// Null or empty entries fall back to opaque white instead of reaching
				// Color.parseColor, which throws IllegalArgumentException on a bare #. Each grid
				// position still adds exactly one entry, so list indexes stay aligned with the
				// table.
				if((COLORS[j][i] != null) && (COLORS[j][i].length() > 0)){
					// The # plus six hex digits forms the #RRGGBB shape that parseColor accepts,
					// and it yields a fully opaque color. An entry with non-hex characters would
					// still throw.
					colorList.add(Color.parseColor("#" + COLORS[j][i]));
				}else{
					colorList.add(Color.WHITE);
				}
			}
		}

		return colorList;
	}

}
