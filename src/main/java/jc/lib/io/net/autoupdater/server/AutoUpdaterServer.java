/*
 * An RMI server that answers application queries. The constructor exports the object, creates a
 * registry on the given port and binds the stub under "Auto Update Server". Every query goes
 * through getApp, which checks that the name stays inside the repo directory and builds a new
 * Application for it. getPortForDownload starts a DownloadHandler and returns the port the client
 * must connect to.
 */
package jc.lib.io.net.autoupdater.server;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.ConcurrentHashMap;

import jc.lib.io.net.autoupdater.shared.IAutoUpdaterFullProtocol;

public class AutoUpdaterServer implements IAutoUpdaterFullProtocol  {

	/**
	 * Relative to the working directory; files resolve as REPO plus the application name.
	 */
	static final String REPO = "repo/";
	static final String INFO_EXT = ".info";
	/**
	 * RMI can dispatch remote calls on several threads, hence a concurrent map. getApp writes to
	 * it and cleanHashes empties it.
	 */
	ConcurrentHashMap<String, Application> mAppMap = new ConcurrentHashMap<>();

	protected AutoUpdaterServer(int pMountPort) throws RemoteException {

		// Port 0 exports the stub on a port the system chooses; only the registry uses pMountPort.
		IAutoUpdaterFullProtocol svcStub = (IAutoUpdaterFullProtocol) UnicastRemoteObject.exportObject(this, 0);
		LocateRegistry.createRegistry(pMountPort);
		Registry registry = LocateRegistry.getRegistry(pMountPort);
		// rebind replaces any stub already bound under this name.
		registry.rebind("Auto Update Server", svcStub);
	}

	@Override
	public Integer getNewestVersion(String pAppName) throws RemoteException {
		final Application app = getApp(pAppName);
		if (app == null) return null;
		return app.mVersion;
	}

	@Override
	public Long getFileSize(String pAppName) throws RemoteException {
		final Application app = getApp(pAppName);
		if (app == null) { return null; }
		return app.mFileSize;
	}

	@Override
	public String getMD5Hash(String pAppName) throws RemoteException {
		final Application app = getApp(pAppName);
		if (app == null) { return null; }
		return app.mMd5Hash;
	}

	@Override
	public Integer getPortForDownload(String pAppName) throws RemoteException {
		final Application app = getApp(pAppName);
		if (app == null) { return null; }
		try {
			// The same containment check as in getApp, repeated here before the name is used to
			// build a file path.
			if (!isInsideRepo(app.mName)) { return null; }
			final File localFile = new File(REPO + app.mName);

			// The constructor starts the serving thread and returns at once, so the port can be
			// handed to the client before anyone connects.
			final DownloadHandler dh = new DownloadHandler(localFile);
			return dh.getPort();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Application getApplication(final String pAppName) throws RemoteException {
		final Application app = getApp(pAppName);

		System.out.println("Request for <"+pAppName+"> reulted in "+app);
		return app;
	}

	@Override
	public void cleanHashes() {
		mAppMap.clear();
	}
	
	private static boolean isInsideRepo(final String pName) {
		try {
			// Appending the separator keeps a sibling such as "repo2/x" from passing as a prefix
			// match. An empty name yields the repo itself without the trailing separator, so it is
			// rejected.
			final String base = new File(REPO).getCanonicalPath() + File.separator;
			// getCanonicalPath resolves ".." and links, so "../other" resolves outside the base
			// and the check returns false.
			final String target = new File(REPO + pName).getCanonicalPath();
			return target.startsWith(base);
		} catch (final IOException e) {
			return false;
		}
	}

	private Application getApp(final String pAppName) {
		if (!isInsideRepo(pAppName)) { return null; }
		try {
			// A new Application is built on every call, so changes in the repo show up on the next
			// request. A failure from the constructor is logged and gives null.
			final Application ret = new Application(pAppName);
			mAppMap.put(pAppName, ret);
			return ret;
		} catch (final IOException e) {
			System.err.println(e.getLocalizedMessage());
		} catch (final ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		} catch (final IllegalArgumentException e) {
			e.printStackTrace();
		} catch (final NullPointerException e) {
			e.printStackTrace();
		}

		return null;
	}

	
	public static void main(String[] args) {
		runMain(args);
	}

	public static void runMain(String[] args) {
		int port = 4008;
		try {
			// With no argument, args[0] throws ArrayIndexOutOfBoundsException; with a non-numeric
			// one, parseInt throws. Either way port stays 4008.
			port = Integer.parseInt(args[0]);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
		}
		try {
			System.out.print("Starting Auto Update Server on port " + port + "... ");
			new AutoUpdaterServer(port);
			System.out.println("Started!");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	

}
