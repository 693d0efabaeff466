/*
 * A minimal HTTP/1.0 GET client over a raw socket. The constructor resolves host and port. prepDL
 * connects, sends the request and reads header lines up to the blank line, and fails unless the
 * header contains "200 OK". download then returns the body as text. downloadToFile streams it to a
 * file and reports progress to the observers. A Socket connects only once, so each instance serves
 * one download.
 */
package jc.lib.io.net.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;

import jc.lib.io.JcReader;
import jc.lib.observer.zIProgressObservable;
import jc.lib.observer.zIProgressObserver;

public class zDL implements zIProgressObservable{

	private final URL _url;
	private final Socket _sock;
	private OutputStream _out;
	private InputStream _in;
	private final SocketAddress _adr;
	/**
	 * In milliseconds; 0 leaves the connect unbounded. Both timeouts are applied in prepDL, so set
	 * them before downloading.
	 */
	private int _timeOut_Connect = 0;
	private int _timeOut_Receive = 0;

	public zDL(String uri) throws MalformedURLException, IOException {
		this(new URL(uri));
	}

	public zDL(URL url){
		_url=url;
		final String host = _url.getHost();
		int port = _url.getPort();
		if(port==-1)
			port=_url.getDefaultPort();
		System.out.println("@H="+host+" @P="+port);
		_adr = new InetSocketAddress(host, port);
		_sock =new Socket();
	}

	
	private String prepDL() throws IOException {
		_sock.connect(_adr, _timeOut_Connect);
		_sock.setSoTimeout(_timeOut_Receive);		// zero is infinite !
		
		_out=_sock.getOutputStream();
		_in=_sock.getInputStream();
		
		final String getStr = sendGET();

		final StringBuilder header = new StringBuilder();
		// JcReader reads one byte at a time, so it stops right after the blank line and leaves the
		// body in _in for the callers to read.
		final JcReader r = new JcReader(_in);

		while(true){
			final String tmp = r.readLine();
			// readLine returns "" both for the blank line ending the header and at end of stream,
			// so the loop ends in either case.
			if(tmp.length()<1)
				break;
			header.append(tmp+"\n");
		}

		final String hdr = header.toString(); 
		// A substring test over the whole header, not a parse of the status line.
		if(!hdr.contains("200 OK"))
			throw new FileNotFoundException("Remote file \n"+_url.getHost()
					+_url.getPath()
					+"\ncould not be downloaded from server!"
					+"\n\nServer message:\n"
					+hdr
					);
		// The URL, the request sent and the received header. downloadToFile writes this out and
		// scans it for Content-Length.
		return _url+"\n\n"+getStr+hdr;
	}
	
	
	/**
	 * Finds the first line starting with "Content-Length:" (case-sensitive) and splits it on ':'.
	 * "Content-Length: 1234" gives two parts, so the result is 1234. It returns 0 when no such
	 * line exists.
	 */
	private int getExpSizeFromHeader(String pHeader){
		int header_expSize = 0;
		final String[] sa = pHeader.split("\n");
		for(String s : sa){
			if(!s.startsWith("Content-Length:"))	continue;

			final String[] hs = s.split(":");
			if(hs.length!=2)	continue;
			header_expSize = Integer.parseInt(hs[1].trim());
			break;
		}
		return header_expSize;
	}

	
	private String sendGET() throws IOException{
		// Connection: Close makes the server end the stream, which is how the body end is
		// detected.
		// The path with its query; an empty one asks for "/".
		final String get = "GET "+(_url.getFile().isEmpty() ? "/" : _url.getFile())+" HTTP/1.0\n"
				+"Host: " +_url.getHost()+"\n"
				+"Connection: Close\n"
				+	"\n";
		// getBytes encodes with the platform default charset.
		_out.write(get.getBytes());
		return get;
	}

	
	private void close(){
		try {
			// The null checks cover a close before prepDL has set the streams.
			if(_in!=null)
				_in.close();
			if(_out!=null)
				_out.close();
			if(_sock!=null)
				_sock.close();
		} catch (IOException e){ }
	}

	
	public void setTimeOut_Connect(int pTimeMS){
		_timeOut_Connect=pTimeMS;
	}
	
	public void setTimeOut_Receive(int pTimeMS){
		_timeOut_Receive=pTimeMS;
	}

	
	public String download() throws IOException{
		try{
			prepDL();			// ignore header
			final InputStreamReader r =  new InputStreamReader(_in);
			final BufferedReader br = new BufferedReader(r);

			final StringBuilder sb = new StringBuilder();
			while(true){
				// readLine drops line endings; each line gets "\n" back, so a CRLF body comes back
				// with LF only.
				String recv = br.readLine();
				if(recv==null)
					break;
				sb.append(recv+"\n");
			}
			return sb.toString();
		} finally {
			close();
		}
	}

	
	public void downloadToFile(File file) throws IOException{
		FileOutputStream fo = null;
		try {
			final String header = prepDL();
			final int expSize = getExpSizeFromHeader(header);
			
			// debug out
			final FileOutputStream foTmp =new FileOutputStream(file+".header");
			foTmp.write(header.toString().getBytes());
			foTmp.close();
			
			fo=new FileOutputStream(file);
			final int bufSize=200_000;
			final byte[] buf = new byte[bufSize];
			int totalDone = 0;
			while (true) {
				final int recSize = _in.read(buf);
				if(recSize == -1) break;
				fo.write(buf, 0, recSize);
				totalDone+=recSize;
				// expSize is 0 when the header had no Content-Length, so observers then receive a
				// total of 0.
				updateObservers(this, totalDone, expSize);
			}
		} finally {
			if(fo!=null)
				fo.close();
			close();
		}
	}

	
	@Override
	public String toString() {
		return _url.toString();
	}
	
	
	@Override
	protected void finalize() {
		// Closes the socket and streams when the object is collected without an explicit close.
		close();
		try {	super.finalize(); } catch (Throwable e) { }
	}

	ArrayList<zIProgressObserver> _observers = new ArrayList<zIProgressObserver>();
	
	@Override
	public void addObserver(zIProgressObserver observer) {
		_observers.add(observer);
	}

	@Override
	public boolean removeObserver(zIProgressObserver observer) {
		return _observers.remove(observer);
	}
	
	@Override
	public void updateObservers(Object caller, long done, long total) {
		for(zIProgressObserver o:_observers)
			if(o!=null)
				o.updateObserver(caller, done, total);
	}
}
