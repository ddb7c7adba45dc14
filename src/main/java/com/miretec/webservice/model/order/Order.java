/*
 * Holds one customer order as a serializable bean: customer, address, payment entries, status
 * history, campaign data and per-restaurant lists of items, most of it read and written through
 * plain getters and setters. The computed methods walk restaurantOrder, then each restaurant's
 * items, and add up values that each ItemOrder reports, so the item lists are the shared state
 * behind every total. isEmpty gates those sums and looks only at the first restaurant, so every
 * item-based total is zero while that restaurant has no items. The order totals build on
 * getTotalItens, add the delivery fee, subtract credit and clamp at zero. clear, clearRestaurant
 * and clearCampaign reset parts of this state, and addItem fills it.
 */
package com.miretec.webservice.model.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.miretec.webservice.model.account.Account;
import com.miretec.webservice.model.account.Address;
import com.miretec.webservice.model.campaign.Campaign;
import com.miretec.webservice.model.restaurant.Evaluation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class Order implements Serializable {

	private static final long serialVersionUID = -3541908466928255411L;

	private String channel;
	private Date date;
	
	private String version;
	private String integrationCode;
	
	/**
	 * Starts as false rather than null, so an order built without an explicit value reads as not
	 * scheduled.
	 */
	private Boolean scheduled = false;
	
	private String obs;
	private String source;
	private String browser;
	private List<PaymentOrder> payment;
	
	private String time;
	private Long number;
	private BigDecimal estimatedDeliveryTime;
	private Account customer;

	private Date deliveryDate;
	
	private String product;

	private BigDecimal discount;
	private BigDecimal credit;

	private BigDecimal totalAmount;
	private BigDecimal itemsTotalAmount;

	private String campaignCode;
	private String campaignMessage;
	private Evaluation evaluation;
	
	private Boolean togo;
	private List<RestaurantOrder> restaurantOrder;
	private List<StatusOrder> status;
		
	private Address address;
	/**
	 * Keeps the upper-case name; it is filled by setCPF or by setUpperCaseCPF, which both write
	 * this same field.
	 */
	private String CPF;
	private Boolean favorite;
	private BigDecimal expectedDeliveryTime;

	private Date expectedTakeOutDate;
	private Long externalPaymentValidationId;
	private BigDecimal deliveryFee;
	
	private String platform;
	private String medium;
	private Campaign campaign;
	
	private Currency currency;

	public BigDecimal getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(BigDecimal deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public Boolean getTogo() {
		return togo;
	}

	public void setTogo(Boolean togo) {
		this.togo = togo;
	}

	public List<RestaurantOrder> getRestaurantOrder() {
		return restaurantOrder;
	}

	public void setRestaurantOrder(List<RestaurantOrder> restaurantOrder) {
		this.restaurantOrder = restaurantOrder;
	}

	public Long getNumber() {
		return number;
	}
	public void setNumber(Long number) {
		this.number = number;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public Account getCustomer() {
		return customer;
	}
	public void setCustomer(Account customer) {
		this.customer = customer;
	}
	public BigDecimal getEstimatedDeliveryTime() {
		return estimatedDeliveryTime;
	}
	public void setEstimatedDeliveryTime(BigDecimal estimatedDeliveryTime) {
		this.estimatedDeliveryTime = estimatedDeliveryTime;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<PaymentOrder> getPayment() {
		return payment;
	}
	public void setPayment(List<PaymentOrder> payment) {
		this.payment = payment;
	}
	public String getBrowser() {
		return browser;
	}
	public void setBrowser(String browser) {
		this.browser = browser;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public BigDecimal getItemsTotalAmount() {
		return itemsTotalAmount;
	}
	public void setItemsTotalAmount(BigDecimal itemsTotalAmount) {
		this.itemsTotalAmount = itemsTotalAmount;
	}
	public BigDecimal getDiscount() {
		return discount;
	}
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
	public BigDecimal getCredit() {
		return credit;
	}
	public void setCredit(BigDecimal credit) {
		this.credit = credit;
	}
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	public String getCampaignCode() {
		return campaignCode;
	}
	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}
		
	public String getCampaignMessage() {
		return campaignMessage;
	}
	public void setCampaignMessage(String campaignMessage) {
		this.campaignMessage = campaignMessage;
	}
	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getObs() {
		return obs;
	}
	public void setObs(String obs) {
		this.obs = obs;
	}
	public List<StatusOrder> getStatus() {
		return status;
	}
	public void setStatus(List<StatusOrder> status) {
		this.status = status;
	}
	
	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getCPF() {
		return CPF;
	}

	public void setCPF(String cPF) {
		CPF = cPF;
	}

	/**
	 * Jackson would derive the property name cpf from getCPF and setCPF, so this annotation lets
	 * JSON that spells the key as CPF in capitals reach the field as well.
	 */
	@JsonProperty("CPF")
	public void setUpperCaseCPF(String cPF) {
		this.CPF = cPF;
	}

	public Boolean getFavorite() {
		return favorite;
	}

	public void setFavorite(Boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Calcula e devolve o valor total de todos os itens. Nao considera o valor da
	 * taxa de entrega
	 */
	public BigDecimal getTotalItens() {

		// Starts from zero with scale 0, so an order with no items returns exactly 0.
		BigDecimal result = new BigDecimal(0);
		// If the first restaurant has no items, the loop is skipped and zero is returned even when
		// later restaurants hold items; otherwise every restaurant in the list is visited.
		if (!isEmpty()) {
			for (int j = 0; j < getRestaurantOrder().size(); j++) {
				if (getRestaurantOrder() != null && getRestaurantOrder().get(j).getItens() != null) {
					for (ItemOrder item : getRestaurantOrder().get(j).getItens()) {
						// Each item contributes its own total value as ItemOrder computes it; the
						// delivery fee never enters this sum.
						result = result.add(item.getTotalValue());
					}
				}
			}
		}
		return result;
	}

	/**
	 * Soma o valor total de itens (através do método getTotalItens()) mais o valor
	 * da taxa de entrega, desconta o valor do desconto e o valor do credito Retorna
	 * O inteiro zero caso o valor do pedido seja nagativo
	 * 
	 * @Deprecated
	 * @see getTotalOrderValue()
	 */
	@Deprecated
	public BigDecimal getTotalOrder() {

		// Example: items summing 50, fee 5, discount 10 and credit 60 give 50 + 5 - 10 - 60 = -15,
		// which the return line turns into 0; a null fee, discount or credit counts as zero.
		BigDecimal resultado = this.getTotalItens();
		BigDecimal deliveryFee = this.deliveryFee != null ? this.deliveryFee : new BigDecimal(0);
		BigDecimal discount = this.discount != null ? this.discount : new BigDecimal(0);
		BigDecimal credit = this.credit != null ? this.credit : new BigDecimal(0);
		resultado = resultado.add(deliveryFee).subtract(discount).subtract(credit);
		// Negative results collapse to a fresh zero; zero and positive results are returned
		// unchanged, keeping their scale.
		return resultado.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : resultado;
				
	}
	
	/**
	 * Soma o valor total de itens (através do método getTotalItens()) mais o valor
	 * da taxa de entrega, desconta o valor do credito Retorna O inteiro zero
	 * caso o valor do pedido seja nagativo
	 */
	public BigDecimal getTotalOrderValue() {

		// Unlike getTotalOrder, the order-level discount is left out: items 50, fee 5 and credit
		// 20 give 50 + 5 - 20 = 35, and the same order with a discount of 10 still gives 35.
		BigDecimal resultado = this.getTotalItens();
		BigDecimal deliveryFee = this.deliveryFee != null ? this.deliveryFee : new BigDecimal(0);
		BigDecimal credit = this.credit != null ? this.credit : new BigDecimal(0);
		resultado = resultado.add(deliveryFee).subtract(credit);
		// Credit larger than items plus fee is clamped to 0, so the result is never negative.
		return resultado.compareTo(new BigDecimal(0)) < 0 ? new BigDecimal(0) : resultado;
	}
	
	/**
	 * Calcula e devolve o valor total do acréscimo de todos os itens.
	 */
	public BigDecimal getTotalAdditions() {
		
		BigDecimal totalAdditions = new BigDecimal(0);
		
		// Uses the same first-restaurant gate as getTotalItens, so additions on later restaurants
		// count only while the first restaurant has items.
		if (!this.isEmpty()) {
			
			for (int j = 0; j < this.getRestaurantOrder().size(); j++) {
				
				if (this.getRestaurantOrder() != null && this.getRestaurantOrder().get(j).getItens() != null ) {
					for (ItemOrder item : this.getRestaurantOrder().get(j).getItens()) {
						// Sums the additions that each item reports, across every restaurant.
						totalAdditions = totalAdditions.add(item.getTotalAdditions());
					}
				}
			
			}
			
		}		
		
		return totalAdditions;

	}
	
	/**
	 * Calcula e devolve o valor total do desconto de todos os itens.
	 */
	public BigDecimal getTotalDiscounts() {
		
		BigDecimal totalDiscount = new BigDecimal(0);
		
		// Same traversal and gate as getTotalAdditions; only item-level discounts are summed, and
		// the order's own discount field plays no part.
		if (!this.isEmpty()) {
			
			for (int j = 0; j < this.getRestaurantOrder().size(); j++) {
				
				if (this.getRestaurantOrder() != null && this.getRestaurantOrder().get(j).getItens() != null ) {
					for (ItemOrder item : this.getRestaurantOrder().get(j).getItens()) {
						totalDiscount = totalDiscount.add(item.getTotalDiscounts());
					}
				}
			
			}
			
		}		
		
		return totalDiscount;

	}
	
	/**
	 * Verifica se a lista de itens esta vazia. Isto e feito com base na lista de
	 * itens de pedido no primeiro restaurante.
	 */
	public Boolean isEmpty() {

		// True when the restaurant list is missing or empty, its first entry is null, or that
		// entry's item list is null or empty; restaurants after the first are never examined.
		if (this.restaurantOrder == null || this.restaurantOrder.size() == 0 || this.restaurantOrder.get(0) == null
				|| this.restaurantOrder.get(0).getItens() == null || this.restaurantOrder.get(0).getItens().size() == 0)
			return true;

		return false;
	}

	/**
	 * Desfaz as informacoes de itens de todos os restaurantes e limpa pagamento,
	 * taxa de entrega, observacao, campanha, numero, credito, data de entrega e CPF.
	 */
	public void clear() {
		// Restaurants stay in the list and only their item lists are replaced, so afterwards
		// isEmpty returns true and addItem appends to the first restaurant again; discount,
		// customer, address, status, campaign, date and expectedTakeOutDate keep their values.
		payment = null;
		if(restaurantOrder != null) {
			for (RestaurantOrder order : restaurantOrder) {
				order.setItens(new ArrayList<ItemOrder>());	
			}
		}
		deliveryFee = null;
		obs = null;
		campaignCode = null;
		number = null;
		credit = null;
		deliveryDate = null;
		CPF = null;
	}

	/**
	 * Esvazia o posicionamento específic da lista de itens na lista de restaurantes.
	 * Será liberado o item selecionado através do parâmetro POSITION. 
	 * @param position Valor indice base zero do restaurante na lista.
	 */
	public Boolean clearRestaurant(int position) {

		// Requires restaurantOrder to be non-null and position to be a valid index, otherwise the
		// list access throws; returns false and changes nothing when that restaurant's items are
		// already null or empty, and true after replacing a non-empty list with an empty one.
		if (getRestaurantOrder().get(position).getItens() != null
				&& getRestaurantOrder().get(position).getItens().size() != 0) {
			getRestaurantOrder().get(position).setItens(new ArrayList<ItemOrder>());
			return true;
		}

		return false;
	}
	
	public void addItem (ItemOrder item){
		// With no restaurant list yet, a list holding one fresh RestaurantOrder is created so
		// index 0 exists; a list that exists but is empty is not filled here, so the get below
		// needs at least one restaurant.
		if(this.restaurantOrder == null) {
			this.restaurantOrder = new ArrayList<RestaurantOrder>();
			this.restaurantOrder.add(new RestaurantOrder());		
		}
		// A restaurant whose items are null gets an empty list first, so the add below cannot hit
		// null.
		if(this.restaurantOrder.get(0).getItens() == null) {
			this.restaurantOrder.get(0).setItens(new ArrayList<ItemOrder>());
		}
		
		// Items always go to the first restaurant, whatever restaurants follow it.
		this.restaurantOrder.get(0).getItens().add(item);		
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Boolean getScheduled() {
		return scheduled;
	}

	public void setScheduled(Boolean scheduled) {
		this.scheduled = scheduled;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}

	public String getIntegrationCode() {
		return integrationCode;
	}

	public void setIntegrationCode(String integrationCode) {
		this.integrationCode = integrationCode;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	public void setCampaign(Campaign campaign) {
		this.campaign = campaign;
	}

	public BigDecimal getExpectedDeliveryTime() {
		return expectedDeliveryTime;
	}

	public void setExpectedDeliveryTime(BigDecimal expectedDeliveryTime) {
		this.expectedDeliveryTime = expectedDeliveryTime;
	}

	public Date getExpectedTakeOutDate() {
		return expectedTakeOutDate;
	}

	public void setExpectedTakeOutDate(Date expectedTakeOutDate) {
		this.expectedTakeOutDate = expectedTakeOutDate;
	}

	public Evaluation getEvaluation() {
		return evaluation;
	}

	public void setEvaluation(Evaluation evaluation) {
		this.evaluation = evaluation;
	}

	public Long getExternalPaymentValidationId() {
		return externalPaymentValidationId;
	}

	public void setExternalPaymentValidationId(Long externalPaymentValidationId) {
		this.externalPaymentValidationId = externalPaymentValidationId;
	}

	@Override
	public boolean equals(Object obj) {
		// Two orders count as equal when their number values are equal, whatever the other fields
		// hold; this calls getNumber on this order, so it expects a number to be set.
		return obj != null && obj instanceof Order ? getNumber().equals(((Order) obj).getNumber()) : false;
	}
	
	public void clearCampaign() {
				
		// Removes campaign effects at every level: order-level campaign code, discount, credit and
		// payments, then the campaign code, description and discount of every item and garnish
		// item; the campaign and campaignMessage fields are left set.
		campaignCode = null;
		discount = null;
		credit = null;
		payment = null;
		if (this.getRestaurantOrder() != null && !this.getRestaurantOrder().isEmpty()){
			for (int j = 0; j < this.getRestaurantOrder().size(); j++){
				if (this.getRestaurantOrder().get(j).getItens() != null && !this.getRestaurantOrder().get(j).getItens().isEmpty()){
					for (int k = 0; k < this.getRestaurantOrder().get(j).getItens().size(); k++){
						if (this.getRestaurantOrder().get(j).getItens().get(k).getChoices() != null && !this.getRestaurantOrder().get(j).getItens().get(k).getChoices().isEmpty()){
							for(int l=0; l<this.getRestaurantOrder().get(j).getItens().get(k).getChoices().size(); l++){
								if (this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens() != null && !this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens().isEmpty()){
									for(int m=0; m<this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens().size(); m++){
										// Garnish items inside each choice are cleared before
										// their parent item, and null or empty lists are skipped
										// at every level.
										this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens().get(m).setCampaignCode(null);
										this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens().get(m).setCampaignDescription(null);
										this.getRestaurantOrder().get(j).getItens().get(k).getChoices().get(l).getGarnishItens().get(m).setDiscount(null);
									}
								}
							}
						}						
						// Runs for every item, whether or not it has choices.
						this.getRestaurantOrder().get(j).getItens().get(k).setCampaignCode(null);
						this.getRestaurantOrder().get(j).getItens().get(k).setCampaignDescription(null);
						this.getRestaurantOrder().get(j).getItens().get(k).setDiscount(null);
					}
				}
			}
		}
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}
}
