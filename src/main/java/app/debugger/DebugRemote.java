/*
 * RMI-exported object that holds the DebugHookImpl it was created for; the no-argument super
 * constructor exports it on an anonymous port.
 */
package app.debugger;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

class DebugRemote extends UnicastRemoteObject implements Remote {
    private final DebugHookImpl target;

    protected DebugRemote(DebugHookImpl target) throws RemoteException {
        super();
        this.target = target;
    }
}
