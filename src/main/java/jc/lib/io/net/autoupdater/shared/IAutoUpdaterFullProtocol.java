/*
 * Adds cleanHashes, which the server implements by emptying its application map.
 */
package jc.lib.io.net.autoupdater.shared;

import java.rmi.RemoteException;

public interface IAutoUpdaterFullProtocol extends IAutoUpdaterProtocol{

	public void cleanHashes() throws RemoteException;
}
