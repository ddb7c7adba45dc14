/*
 * Wraps an Account plus extra client fields as a Loggable, keyed by "client_" and the account id,
 * with a representation map seeded with the account's classification code.
 */
package com.miretec.webservice.model.log.Loggable;

import com.miretec.webservice.model.account.Account;

import java.util.HashMap;
import java.util.Map;

public class LoggableCustomer extends Loggable {

	private Map<String, Object> clientMap;
	private String key;
	private String name;
	private Long accountId;
	
	public LoggableCustomer(Account account, Map<String, Object> clientMap) {
		this.name = account.getName();
		// Without an id, both key and accountId stay null.
		if(account.getId() == null) {
			this.key = null;
		} else {
			this.accountId = account.getId();
			this.key = "client_"+account.getId();
		}
		this.clientMap = new HashMap<String, Object>();
		this.clientMap.put("codClassif", account.getClassificationCode());
		// Entries are copied after codClassif, so a codClassif entry in the given map replaces the
		// account's value; a null map adds nothing.
		if(clientMap != null) {
			for(String k : clientMap.keySet()) {
				this.clientMap.put(k, clientMap.get(k));	
			}	
		}
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getName() {
		return name; 
	}

	@Override
	public Map<String, Object> getRepresentation() {
		return clientMap;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

}
