package com.miretec.webservice.model.integrator;

/**
 * Status de Integrator antigos.
 */
public enum OldIntegratorStatus {

	EVS,
	
	////////////////////////////////////////////////////
	// Novos pedidos
	////////////////////////////////////////////////////
    PEN, // Novo pedido/entrega
	COL, // Novo pedido/retirada
	LPR,

	////////////////////////////////////////////////////
	// Eventos Restaurante
	////////////////////////////////////////////////////
	REC, // Recebido
	IMP, // Impresso
	CFM, // Confirmado
	CON, // Concluído
	CAN, // Cancelado

	////////////////////////////////////////////////////
	// Outros
	////////////////////////////////////////////////////
	NET, // Erro técnico
	TMO;

	/**
	 * The code is the constant name itself.
	 */
	public String getCode() {
		return name();
	}

	/**
	 * Case is ignored, and unlike IntegratorStatus an unknown or null code returns null instead of
	 * throwing.
	 */
	public static OldIntegratorStatus fromStatusCode(String statusCode) {
		for(OldIntegratorStatus s: OldIntegratorStatus.values()) {
			if(s.name().equalsIgnoreCase(statusCode)) {
				return s;
			}
		}
		return null;
	}

}
