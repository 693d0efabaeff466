/*
 * Converts between cent counts and decimal text: parseMoneyValue, which the MoneyValue string
 * constructor calls, turns text into cents, and toString prints cents with a comma before two
 * decimals.
 */
package jc.lib.container.money;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Euro extends MoneyValue {


	public Euro(long pCents) {
		super(pCents);

	}

	public Euro(String pMoney) {
		super(pMoney);

	}

	@Override
	public String toString() {
		String sign = mCents < 0 ? "-" : "";
		String ret = ""+Math.abs(mCents);
		int l = ret.length();
		// Branches on the digit count, e.g. -5 gives "-0,05" and 12345 gives "123,45".
		switch(l) {
		case 0: return "0,00";
		case 1: return sign+"0,0"+ret;
		case 2: return sign+"0,"+ret;
		default: return sign+ret.substring(0, l-2)+","+ret.substring(l-2, l);
		}
	}

	@Override
	long parseMoneyValue(String pMoney) {
		if (pMoney == null || pMoney.length() == 0) return 0;
		// Accepts an optional sign, then either bare digits or digits, a comma or point, and
		// exactly two digits or "--".
		Pattern p = Pattern.compile( "(|\\+|\\-)(\\d*|\\d+(\\,|\\.)(\\d\\d|\\-\\-))" );
		Matcher m = p.matcher( pMoney );
		if (!m.matches()) throw new NumberFormatException( "String <"+pMoney+"> does not match the pattern <"+p+">" );
			
		long cents = 0;
		String money = pMoney.replace(',', '.');
		money = money.replace(".--", ".00"); //.-- stands for zero cents
		// "-3,25" becomes "-3.25", then "-325" cents; "7" takes the else branch and gives 700.
		if (money.contains(".")) {
			money = money.replace(".", "");
			cents = Long.parseLong(money);
		}
		else {
			cents = Long.parseLong(money)*100;
		}
		return cents;
	}
	
	/**
	 * Matches the fixed sample "-3.25" against the pattern and prints Success.
	 */
	public static void main(String[] args) {
		String pMoney = "-3.25";
		Pattern p = Pattern.compile( "(|\\+|\\-)(\\d*|\\d+(\\,|\\.)(\\d\\d|\\-\\-))" );
		Matcher m = p.matcher( pMoney );
		if (!m.matches()) throw new NumberFormatException( "String <"+pMoney+"> does not match the pattern <"+p+">" );
				System.out.println("Success!");
	}

}
