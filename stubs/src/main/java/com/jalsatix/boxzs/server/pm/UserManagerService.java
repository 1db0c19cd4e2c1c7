/* Stand-in for the app sandbox server (not in this project; no registry serves it): the sandbox's user manager. */
package com.jalsatix.boxzs.server.pm;

public class UserManagerService {
}
