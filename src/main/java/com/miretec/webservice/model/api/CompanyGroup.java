/*
 * Describes whether a session logs in as a channel, company, group or franchisor, built from one
 * login string by from. from reads an optional type prefix before an underscore and the code after
 * it, then defaults the channel code and derives loginValue from the type. getCodSite and the
 * deprecated checks only read the resulting codes.
 */
package com.miretec.webservice.model.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Classe usada para identificar a empresa e canal que está logado. Salva no credential.
 */

public class CompanyGroup implements Serializable {

	private static final long serialVersionUID = -8632065696852897366L;
	public static final String IFO_COMPANY = "IFO";
	public static final String CHANNEL_IFOOD = "IFOOD";
	/**
	 * Fixed-size list from Arrays.asList; isDiskCook checks membership and getCodSite maps two of
	 * these codes to site codes.
	 */
	public static final List<String> DSK_COMPANY = Arrays.asList("CES", "CEC", "CER");

	public enum Type {
		CAN, // canal
		EMP, // empresa
		GRU, // grupo
		FRN; // franqueador
	}

	private Type type;
	private String loginValue; // IFO = ifood ou COMCODIGO da empresa
	private String channelCode;
	private String companyCode;
	private Long groupId;
	private Long restaurantId;

	public static CompanyGroup from(String param) {
		CompanyGroup companyGroup = new CompanyGroup();
		String[] params = param.split("_");
		// With two or more parts only params[1] is read, so "EMP_A_B" gives company A; an unknown
		// prefix leaves type null while the defaults below still run.
		if (params.length > 1) {
			if ("CAN".equals(params[0])) {
				companyGroup.setType(Type.CAN);
				companyGroup.setChannelCode(params[1]);
			} else if ("EMP".equals(params[0])) {
				companyGroup.setType(Type.EMP);
				companyGroup.setCompanyCode(params[1]);
			} else if ("GRU".equals(params[0])) {
				companyGroup.setType(Type.GRU);
				// Long.parseLong throws NumberFormatException for a non-numeric id, so "GRU_x"
				// fails while "GRU_42" gives groupId 42.
				companyGroup.setGroupId(Long.parseLong(params[1]));
			} else if ("FRN".equals(params[0])) {
				companyGroup.setType(Type.FRN);
				companyGroup.setRestaurantId(Long.parseLong(params[1]));
			}
		} else {
			// A single token is either IFO_COMPANY, which becomes a CAN with both codes set, or a
			// company code, e.g. "CES" gives type EMP with companyCode CES.
			if (IFO_COMPANY.equals(param)) {
				companyGroup.setType(Type.CAN);
				companyGroup.setChannelCode(CHANNEL_IFOOD);
				companyGroup.setCompanyCode(IFO_COMPANY);
			} else {
				companyGroup.setType(Type.EMP);
				companyGroup.setCompanyCode(param);
			}

		}

		// A null channel or one equal to IFO_COMPANY becomes CHANNEL_IFOOD, so "CAN_IFO" and every
		// EMP, GRU and FRN result end up with CHANNEL_IFOOD.
		if (companyGroup.getChannelCode() == null || companyGroup.getChannelCode().equals(IFO_COMPANY)) {
			companyGroup.setChannelCode(CHANNEL_IFOOD);
		}

		// Only EMP logs in with its own company code; every other type, including a null type,
		// uses IFO_COMPANY.
		if (Type.EMP.equals(companyGroup.getType())) {
			companyGroup.setLoginValue(companyGroup.getCompanyCode());
		} else {
			companyGroup.setLoginValue(IFO_COMPANY);
		}

		return companyGroup;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public String getLoginValue() {
		return loginValue;
	}

	public void setLoginValue(String loginValue) {
		this.loginValue = loginValue;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getRestaurantId() {
		return restaurantId;
	}

	public void setRestaurantId(Long restaurantId) {
		this.restaurantId = restaurantId;
	}

	public String getCodSite() {
		final String codSite;
		String companyCode = getCompanyCode();
		// CER and CES have their own site codes; any other company code, including null, gives
		// BRA.
		if ("CER".equals(companyCode)) {
			codSite = "RIO";
		} else if ("CES".equals(companyCode)) {
			codSite = "SAO";
		} else {
			codSite = "BRA";
		}
		return codSite;
	}

	/**
	 * @return Indica se a sessão é logada por um usuário da Ifood.
	 */
	@Deprecated
	public boolean isIFood() {
		return isIFood(getCompanyCode()) || CHANNEL_IFOOD.equals(getChannelCode());
	}

	@Deprecated
	public static boolean isIFood(String company) {
		return IFO_COMPANY.equals(company);
	}

	/**
	 * @return Indica se a sessão é logada por um usuário da Discook.
	 */
	@Deprecated
	public boolean isDiskCook() {
		return isDiskCook(getCompanyCode());
	}

	@Deprecated
	public static boolean isDiskCook(String company) {
		return DSK_COMPANY.contains(company);
	}

}
