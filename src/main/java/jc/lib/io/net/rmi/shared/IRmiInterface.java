package jc.lib.io.net.rmi.shared;

import java.rmi.Remote;

/**
 * Base of the project's RMI interfaces.
 */
public interface IRmiInterface extends Remote {
}
