/*
 * ObjectInputStream subclass that traces reads. Each overridden method prints its class and method
 * name to standard output and then returns the superclass result unchanged. The trace shows which
 * entry points a caller, or a class's own readObject method, uses while deserializing. Tracing
 * adds no state and does not change the bytes consumed.
 */
package jc.lib.io.stream.objprogress;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;

class TmpOIS extends ObjectInputStream { // logs each call before delegating to the super class

	/**
	 * The superclass constructor reads and checks the stream header through the overridable
	 * readStreamHeader, so its trace line prints during construction, before any object is read.
	 */
	public TmpOIS(final InputStream pIn) throws IOException {
		super( pIn );
	}
	@Override protected Object readObjectOverride() throws IOException, ClassNotFoundException { System.out.println( "TmpOIS.readObjectOverride()" ); return super.readObjectOverride(); }


					/**
					 * All three read overloads print the same label, so the output does not tell
					 * them apart.
					 */
					@Override public int     read(                                      ) throws IOException          { System.out.println( "TmpOIS.read()"        ); return super.read(); }
					/**
					 * ObjectInputStream does not define read(byte[]); the inherited InputStream
					 * version calls read(pB, 0, pB.length) on this object, so one call here prints
					 * the label twice.
					 */
					@Override public int     read(byte[] pB                             ) throws IOException          { System.out.println( "TmpOIS.read()"        ); return super.read(pB);     }
					@Override public int     read(byte[] pBuf, int pOff, int pLen       ) throws IOException          { System.out.println( "TmpOIS.read()"        ); return super.read(pBuf, pOff, pLen); }
	/**
	 * Called by the superclass whenever it decodes a class descriptor from the stream, so the
	 * trace marks where class metadata is read.
	 */
	@Override protected ObjectStreamClass                readClassDescriptor(           ) throws IOException,ClassNotFoundException { System.out.println("TmpOIS.readClassDescriptor()"); return super.readClassDescriptor(); }
	@Override protected void                      readStreamHeader(                     ) throws IOException,StreamCorruptedException { System.out.println("TmpOIS.readStreamHeader()");        super.readStreamHeader(); }
					@Override public    void     readFully(byte[] pBuf                      ) throws IOException          { System.out.println("TmpOIS.readFully()"   );        super.readFully(pBuf);    }
					@Override public    void     readFully(byte[] pBuf, int pOff, int pLen  ) throws IOException          { System.out.println("TmpOIS.readFully()"   );        super.readFully(pBuf, pOff, pLen);}
					/**
					 * The superclass allows readFields only while a class's own readObject method
					 * is running and throws NotActiveException otherwise; the label prints either
					 * way.
					 */
					@Override public    GetField readFields(                                ) throws IOException,ClassNotFoundException { System.out.println("TmpOIS.readFields()");         return super.readFields(); }

					@Override public boolean readBoolean(                               ) throws IOException { System.out.println("TmpOIS.readBoolean()" ); return super.readBoolean(); }
					@Override public byte    readByte(                                  ) throws IOException { System.out.println("TmpOIS.readByte()"    ); return super.readByte(); }
					@Override public char    readChar(                                  ) throws IOException { System.out.println("TmpOIS.readChar()"    ); return super.readChar(); }
					@Override public double  readDouble(                                ) throws IOException { System.out.println("TmpOIS.readDouble()"  ); return super.readDouble(); }
					@Override public float   readFloat(                                 ) throws IOException { System.out.println("TmpOIS.readFloat()"   ); return super.readFloat(); }
					@Override public int     readInt(                                   ) throws IOException { System.out.println("TmpOIS.readInt()"     ); return super.readInt(); }
					@Override public String  readLine(                                  ) throws IOException { System.out.println("TmpOIS.readLine()"    ); return super.readLine(); }
					@Override public long    readLong(                                  ) throws IOException { System.out.println("TmpOIS.readLong()"    ); return super.readLong(); }
					@Override public short   readShort(                                 ) throws IOException { System.out.println("TmpOIS.readShort()"   ); return super.readShort(); }
					/**
					 * Unlike readObject, which is final in ObjectInputStream and so cannot be
					 * traced here, readUnshared can be overridden; it returns an object that later
					 * back-references may not share.
					 */
					@Override public Object  readUnshared(                              ) throws IOException, ClassNotFoundException { System.out.println("TmpOIS.readUnshared()"); return super.readUnshared(); }
					@Override public int     readUnsignedByte(                          ) throws IOException { System.out.println("TmpOIS.readUnsignedByte()" ); return super.readUnsignedByte(); }
					@Override public int     readUnsignedShort(                         ) throws IOException { System.out.println("TmpOIS.readUnsignedShort()"); return super.readUnsignedShort(); }
					@Override public String  readUTF(                                    ) throws IOException { System.out.println("TmpOIS.readUTF()"     ); return super.readUTF(); }
}
