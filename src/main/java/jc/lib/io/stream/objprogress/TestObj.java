/*
 * Serializable test payload whose fields are random per instance, so only a faithful round trip
 * makes a copy compare equal.
 */
package jc.lib.io.stream.objprogress;

import java.io.Serializable;

class TestObj implements Serializable {
	private static final long serialVersionUID = 2697266261018873475L;

	int    myInt1   =            (int)  (Math.random() * 65456d    );
	String myString = "test " + Math.random() * 5346d  + " string!";
	/**
	 * 3*1024 = 3072 random bytes make the serialized size exceed 3 KB.
	 */
	byte[] myArr    = new byte[ 3*1024 ];
	int    myInt2   = 667;

	public TestObj() {
		for (int i=0;i<this.myArr.length;i++) {
			// Math.random()*256 lies in [0,256), so the cast covers every byte value.
			this.myArr[ i ] = (byte) (Math.random() * 256d);
		}
	}

	/**
	 * Compares myInt1, myString and every array byte, not myInt2, and prints a line on success.
	 */
	@Override
	public boolean equals(final Object pObj) {
		if (pObj == null) return false;
		if (!(pObj instanceof TestObj)) return false;
		final TestObj other = (TestObj) pObj;
		if (this.myInt1 != other.myInt1) return false;
		if (!this.myString.equals( other.myString )) return false;
		if (this.myArr.length != other.myArr.length) return false;
		for (int c=0;c<this.myArr.length;c++) {
			if (this.myArr[ c ] != other.myArr[ c ] ) return false;
		}
		System.out.println( "=> Full check OK" );
		return true;
	}
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	public void sayTest() {
		System.out.println( "test!");
	}
}
