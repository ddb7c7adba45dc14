/*
 * Turns a subclass's key-value representation into JSON and compares two representations into a
 * list of field changes. Subclasses supply the map, key and name. getChangesJson serialises the
 * result of getChanges, which walks the old map for removals and changed values, then the new map
 * for additions.
 */
package com.miretec.webservice.model.log.Loggable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.miretec.webservice.model.log.LogChange;
import com.miretec.webservice.model.log.LogChange.ChangeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Loggable {

	public abstract Map<String , Object> getRepresentation();
	
	public abstract String getKey();
	
	public abstract String getName();
	
	public String getObjectJson() {
		String objectJson = null;
		try {
			objectJson = (new ObjectMapper()).writeValueAsString(getRepresentation());
			
		} catch (JsonProcessingException e) {
			// On a serialisation failure the stack trace is printed and null is returned, so
			// callers must accept a null string.
			e.printStackTrace();
		}
		return objectJson;
	}
	
	public String getChangesJson(Loggable loggable) {
		String changesJson = null;
		try {
			changesJson = (new ObjectMapper()).writeValueAsString(getChanges(loggable));
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return changesJson;
	}

	public List<LogChange> getChanges(Loggable loggable) {
		List<LogChange> logChangeList = new ArrayList<LogChange>();
		LogChange change = null;
		Map<String, Object> representation = getRepresentation();
		Map<String, Object> newRepresentation = loggable.getRepresentation();
		// Keys whose old value is null are skipped in this loop and left to the second one, so a
		// key null on both sides yields no change; e.g. old {a=1,b=2} against new {a=1,b=3,c=4}
		// gives VALUE for b, then ADD for c.
		for(String k: representation.keySet()) {
			if(representation.get(k) != null && newRepresentation.get(k) == null) {
				change = new LogChange(k, ChangeType.REMOVE, representation.get(k), newRepresentation.get(k)); 
				logChangeList.add(change);
			} else if(representation.get(k) != null && !representation.get(k).equals(newRepresentation.get(k))) {
				change = new LogChange(k, ChangeType.VALUE, representation.get(k), newRepresentation.get(k));
				logChangeList.add(change);
			}
			
		}

		// Only keys that are non-null here and null or absent in the old map count as additions.
		for(String k: newRepresentation.keySet()) {
			if(newRepresentation.get(k) != null && representation.get(k) == null) {
				change = new LogChange(k, ChangeType.ADD, representation.get(k), newRepresentation.get(k)); 
				logChangeList.add(change);
			}			
		}
		return logChangeList;
	}
}
