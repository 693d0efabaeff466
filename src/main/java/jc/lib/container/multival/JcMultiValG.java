/*
 * Holds one value together with its toString text, captured once at construction, and parses that
 * text on demand into primitives or boxed types. Methods ending in V return primitives and those
 * ending in R return wrappers; each overload with a default returns it when parsing throws
 * NumberFormatException instead of passing the exception on. Nothing caches parsed results, so
 * every call parses the text again.
 */
package jc.lib.container.multival;

public class JcMultiValG<T> {
	
	private final T mT;
	private final String mString;
	
	JcMultiValG(T pT) {
		mT = pT;
		// The text is fixed here, so later changes to a mutable value are not seen by string() or
		// the parsers; a null value throws NullPointerException.
		mString = pT.toString();
	}
	
	public String		string()			{										return mString;}
	public T			object()			{										return mT;}
	/**
	 * Parses the text as a byte and casts it, so "65" yields 'A', negative numbers land in the
	 * high char range, and a letter such as "A" throws NumberFormatException.
	 */
	public char			charV()				{								return (char) byteV();		}
	public char			charV(char pDefault)		{									try {return (char) byteV();	} catch (NumberFormatException e) {return pDefault;}}
	public Character	characterR()		{								return charV();			}
	public Character	characterR(Character pDefault)	{					try {return charV();		} catch (NumberFormatException e) {return pDefault;}}
	/**
	 * Byte parsing accepts only -128 to 127; "200" throws NumberFormatException.
	 */
	public byte			byteV()				{								return Byte.parseByte(mString);}
	public byte			byteV(byte pDefault)		{						try {return Byte.parseByte(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public Byte			byteR()				{					return Byte.valueOf(mString);				}
	public Byte			byteR(Byte pDefault)		{								try {return Byte.valueOf(mString);				} catch (NumberFormatException e) {return pDefault;}}
	public short		shortV()			{							return Short.parseShort(mString);			}
	public short		shortV(short pDefault)		{								try {return Short.parseShort(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public Short		shortR()			{					return Short.valueOf(mString);				}
	public Short		shortR(Short pDefault)		{								try {return Short.valueOf(mString);				} catch (NumberFormatException e) {return pDefault;}}
	/**
	 * Integer parsing rejects fractional text: "3.0" throws NumberFormatException here, while
	 * doubleV reads it as 3.0.
	 */
	public int			intV()				{					return Integer.parseInt(mString);			}
	public int			intV(int pDefault)			{								try {return Integer.parseInt(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public Integer		integerR()			{									return Integer.valueOf(mString);	}
	public Integer		integerR(Integer pDefault)	{						try {return Integer.valueOf(mString);	} catch (NumberFormatException e) {return pDefault;}}
	public long			longV()				{							return Long.parseLong(mString);		}
	public long			longV(long pDefault)		{							try {return Long.parseLong(mString);		} catch (NumberFormatException e) {return pDefault;}}
	public Long			longR()				{					return Long.valueOf(mString);			}
	public Long			longR(Long pDefault)		{							try {return Long.valueOf(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public float		floatV()			{							return Float.parseFloat(mString);			}
	public float		floatV(float pDefault)		{								try {return Float.parseFloat(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public Float		floatR()			{					return Float.valueOf(mString);				}
	public Float		floatR(Float pDefault)		{								try {return Float.valueOf(mString);				} catch (NumberFormatException e) {return pDefault;}}
	public double		doubleV()			{							return Double.parseDouble(mString);			}
	public double		doubleV(double pDefault)	{								try {return Double.parseDouble(mString);			} catch (NumberFormatException e) {return pDefault;}}
	public Double		doubleR()			{					return Double.valueOf(mString);				}
	public Double		doubleR(Double pDefault)	{								try {return Double.valueOf(mString);		} catch (NumberFormatException e) {return pDefault;}}
	/**
	 * Boolean parsing yields true only for "true" in any letter case; all other text gives false.
	 */
	public boolean		boolV()				{								return Boolean.parseBoolean(mString);		}
	public boolean		boolV(boolean pDefault)		{							try {return Boolean.parseBoolean(mString);		} catch (NumberFormatException e) {return pDefault;}}
	public Boolean		boolR()				{					return Boolean.valueOf(mString);			}
	public Boolean		boolR(Boolean pDefault)	{								try {return Boolean.valueOf(mString);		} catch (NumberFormatException e) {return pDefault;}}
	
	@Override
	public String toString() {
		return mString;
	}

}
