package com.zalrezo.event;

import java.io.Serializable;

/**
 * One message over the event socket: a command name and its text arguments. Send writes it with
 * Java serialization, so only String fields are carried.
 */
public class Protocal implements Serializable {

	private static final long serialVersionUID = 1L;

	public String command;

	public String[] objects;

	public Protocal(String command, String... objects) {
		this.command = command;
		this.objects = objects;
	}
}
