/*
 * ObjectOutputStream subclass that traces writes. Each overridden method prints its name, and
 * several also print the argument, then delegates to the superclass. The output shows the order of
 * calls a serializer or a class's writeObject method makes.
 */
package jc.lib.io.stream.objprogress;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

class TmpOOS extends ObjectOutputStream { // logs each call before delegating to the super class
	/**
	 * The superclass constructor calls the overridable writeStreamHeader, so that trace line
	 * prints before any object is written.
	 */
	public TmpOOS(final OutputStream pOut) throws IOException {
		super( pOut );
	}

	@Override	protected void writeObjectOverride(        Object pObj        ) throws IOException      { System.out.println("TmpOOS.writeObjectOverride()");   super.writeObjectOverride( pObj );  }
	/**
	 * Called by the superclass for each class descriptor it writes, marking where class metadata
	 * enters the stream.
	 */
	@Override	protected void writeClassDescriptor(       ObjectStreamClass pDesc) throws IOException  { System.out.println("TmpOOS.writeClassDescriptor()");  super.writeClassDescriptor( pDesc ); }
									/**
									 * The superclass accepts writeFields only while a class's
									 * writeObject method is running and after putFields, and
									 * throws NotActiveException otherwise.
									 */
									@Override	public     	void writeFields(                                  ) throws IOException              { System.out.println("TmpOOS.writeFields()"); super.writeFields(); }
	@Override	protected void writeStreamHeader(                                        ) throws IOException        { System.out.println("TmpOOS.writeStreamHeader()"); super.writeStreamHeader(); }
									@Override public    	void writeUnshared(        Object pObj ) throws IOException           { System.out.println("TmpOOS.writeUnshared()"); super.writeUnshared( pObj ); }
									/**
									 * Distinct labels, [] for the whole array and []il for a
									 * slice, keep the two array overloads apart in the trace.
									 */
									@Override public    	void write(          byte[] pBuf                      ) throws IOException { System.out.println("TmpOOS.write() []");  super.write( pBuf );	}
									@Override public    	void write(          byte[] pBuf, int pOff, int pLen  ) throws IOException { System.out.println("TmpOOS.write() []il");  super.write( pBuf, pOff, pLen);}
									@Override public    	void write(          int                pVal          ) throws IOException { System.out.println("TmpOOS.write() "+pVal);  super.write( pVal );	}
									@Override public		void writeBoolean(   boolean            pVal          ) throws IOException { System.out.println("TmpOOS.writeBoolean()");	 super.writeBoolean( pVal );	}
									@Override public    	void writeByte(      int                pVal          ) throws IOException { System.out.println("TmpOOS.writeByte() "+pVal);	 super.writeByte( pVal );	}
									/**
									 * writeBytes keeps only the low byte of each char, while
									 * writeChars writes two bytes per char; only the writeBytes
									 * label also shows the string.
									 */
									@Override public    	void writeBytes(     String             pStr          ) throws IOException { System.out.println("TmpOOS.writeBytes() "+pStr);	 super.writeBytes( pStr );	}
									@Override public    	void writeChar(      int                pVal          ) throws IOException { System.out.println("TmpOOS.writeChar()");	 super.writeChar( pVal );	}
									@Override public    	void writeChars(     String             pStr          ) throws IOException { System.out.println("TmpOOS.writeChars()");		 super.writeChars( pStr );	}
									@Override public    	void writeDouble(    double             pVal          ) throws IOException { System.out.println("TmpOOS.writeDouble()");	 super.writeDouble( pVal );	}
									@Override public		void writeFloat(     float              pVal          ) throws IOException { System.out.println("TmpOOS.writeFloat()");		 super.writeFloat( pVal );	}
									@Override public		void writeInt(       int                pVal          ) throws IOException { System.out.println("TmpOOS.writeInt()");		 super.writeInt( pVal );	}
									/**
									 * Example: writeLong(3000) prints "TmpOOS.writeLong() 3000"
									 * before the eight bytes are written.
									 */
									@Override public    	void writeLong(      long               pVal          ) throws IOException { System.out.println("TmpOOS.writeLong() "+pVal);		 super.writeLong( pVal );	}
									@Override public		void writeShort(     int                pVal          ) throws IOException { System.out.println("TmpOOS.writeShort() "+pVal);		 super.writeShort( pVal );	}
									/**
									 * writeUTF writes a two-byte length and modified UTF-8, so
									 * strings over 65535 encoded bytes fail after the label has
									 * printed.
									 */
									@Override public		void writeUTF(       String             pStr          ) throws IOException { System.out.println("TmpOOS.writeUTF() "+pStr);		 super.writeUTF( pStr );	}
}
