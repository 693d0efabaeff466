/*
 * Remote query interface for one application name: its Application object, newest version, file
 * size, MD5 hash and download port. The server returns null for names it cannot resolve.
 */
package jc.lib.io.net.autoupdater.shared;

import java.rmi.RemoteException;

import jc.lib.io.net.autoupdater.server.Application;
import jc.lib.io.net.rmi.shared.IRmiInterface;

public interface IAutoUpdaterProtocol extends IRmiInterface {

	public Application getApplication(String pAppName) throws RemoteException;
	public Integer getNewestVersion(String pAppName) throws RemoteException;
	public Long getFileSize(String pAppName) throws RemoteException;
	public String getMD5Hash(String pAppName) throws RemoteException;
	public Integer getPortForDownload(String pAppName) throws RemoteException;

}
