/*
 * Maps each hash scheme to a numeric id and a salt flag; getHashById turns a stored id back into
 * its constant by scanning values().
 */
package com.miretec.webservice.model.account;

public enum HashType {

	SHA512 (1, false), MD5 (2, false), PLAIN(3, false), ALAKARTE(4, false), ADELIVERIA(5, true), BCRYPT(6, false), DEVORANDO(7, true), SHA1(8, false);

	Integer id;

	Boolean hasSalt;

	private HashType(Integer id, Boolean hasSalt) {
		this.id = id;
		this.hasSalt = hasSalt;
	}

	public Integer getId() {
		return id;
	}

	public Boolean hasSalt() {
		return hasSalt;
	}

	/**
	 * Unknown or null ids match no constant and throw RuntimeException.
	 */
	public static HashType getHashById(Integer hashId) {
		for (HashType ht : HashType.values()) {
			if (ht.getId().equals(hashId)) {
				return ht;
			}
		}
		throw new RuntimeException("No HashType found for the id provided...");
	}
}
