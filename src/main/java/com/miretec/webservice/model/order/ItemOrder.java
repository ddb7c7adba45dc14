/*
 * Models one ordered item with its quantity, price adjustments and garnish choices, and computes
 * its money totals. Each total walks the choices, then each choice's garnish items, and counts a
 * missing number as zero. clone builds a copy with its own choice and garnish item lists.
 * updateQuantity rescales garnish quantities when the item quantity changes.
 * adjustForMoreExpensivePart sets each flavor's addition to the gap up to the highest flavor
 * price, and equals matches items by code, note and choice layout rather than by price.
 */
package com.miretec.webservice.model.order;

import com.miretec.webservice.model.menu.ItemMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class ItemOrder implements Serializable, Cloneable{
	
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = -3363650791896941753L;
	/**
	 * code of the item
	 */
	private String code;
	/**
	 * quantity of the item
	 */
	private BigDecimal qty;
	/**
	 * price of the item
	 */
	private BigDecimal unitPrice;
	/**
	 * description of the item
	 */
	private String description;
	/**
	 * addition of the item
	 */
	private BigDecimal addition;
	/**
	 * discount of the item
	 */
	private BigDecimal discount;
	/**
	 * campaign description of the item
	 */
	private String campaignDescription;
	/**
	 * campaign code of the item
	 */
	private String campaignCode;
	/**
	 * observation of the item
	 */
	private String obs;
	
	/**
	 * the external code sent by the POS
	 */
	private String posCode;
	
	/**
	 * the external code sent by the Partner
	 */
	private String partnerCode;
	/**
	 * list of garnish itens
	 */
	private List<GarnishOrder> choices;
	/**
	 * Leaves every field null, choices included; the totals and equals treat null choices like an
	 * empty list.
	 */
	public ItemOrder(){}
	
	/**
	 * Starts with no choices; qty, discount and addition stay null, so getTotalValue gives zero
	 * until a quantity is set.
	 */
	public ItemOrder(ItemMenu itemMenu) {
		this.code = itemMenu.getCode();
		this.unitPrice = itemMenu.getUnitPrice();
		this.description = itemMenu.getDescription();
		choices = new ArrayList<GarnishOrder>();
	}
	
	public BigDecimal getAddition() {
		return addition;
	}

	public void setAddition(BigDecimal addition) {
		this.addition = addition;
	}

	public BigDecimal getDiscount() {
		return discount;
	}
	
	
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
	
	public String getCampaignDescription() {
		return campaignDescription;
	}
	
	public void setCampaignDescription(String campaignDescription) {
		this.campaignDescription = campaignDescription;
	}
	
	public String getCampaignCode() {
		return campaignCode;
	}
	
	public void setCampaignCode(String campaignCode) {
		this.campaignCode = campaignCode;
	}
	public String getObs() {
		return obs;
	}
	public void setObs(String obs) {
		this.obs = obs;
	}
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public void setChoices(List<GarnishOrder> choices) {
		this.choices = choices;
	}
	public List<GarnishOrder> getChoices() {
		return choices;
	}
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Copies the item, each choice and each garnish item with BeanUtils.cloneBean, using new lists
	 * at every level so changing entries in the copy leaves the original's lists as they were.
	 */
	@Override
	public ItemOrder clone(){
		ItemOrder clone = null;
		try {
		    clone = (ItemOrder) BeanUtils.cloneBean(this);
		    // cloneBean copies through getters and setters, so the copy would share this object's
		    // choices list; clearing it means a copy of an item with no choices gets null.
		    clone.setChoices(null);
		    if(this.choices!=null&&this.choices.size()>0){
		    	List<GarnishOrder> cloneChoices=new ArrayList<GarnishOrder>();
		    	GarnishOrder cloneChoice=null;
		    	for(GarnishOrder choice:this.choices){
		    		 cloneChoice = (GarnishOrder) BeanUtils.cloneBean(choice);
		    		 // A choice enters the copied list only when its garnish item list is
		    		 // non-null.
		    		 if(choice.getGarnishItens()!=null){
		    			 // The list is copied before the loop so that set(i) replaces entries in
		    			 // the copy only.
		    			 cloneChoice.setGarnishItens(new ArrayList<GarnishItemOrder>(choice.getGarnishItens()));
		    			 cloneChoices.add(cloneChoice);
		    			 for(int i=0;i<choice.getGarnishItens().size();i++){
		    				 cloneChoice.getGarnishItens().set(i,(GarnishItemOrder) BeanUtils.cloneBean(choice.getGarnishItens().get(i)));
		    				
		    				 if(choice.getGarnishItens().get(i).getAddition()!=null){
		    					 // Each non-null numeric field is set to a new BigDecimal parsed
		    					 // from the original's string form, keeping value and scale.
		    					 cloneChoice.getGarnishItens().get(i).setAddition(new BigDecimal(choice.getGarnishItens().get(i).getAddition().toString()));
		    				 }
		    				 if(choice.getGarnishItens().get(i).getDiscount()!=null){
		    					 cloneChoice.getGarnishItens().get(i).setDiscount(new BigDecimal(choice.getGarnishItens().get(i).getDiscount().toString()));
		    				 }
		    				 if(choice.getGarnishItens().get(i).getQty()!=null){
		    					 cloneChoice.getGarnishItens().get(i).setQty(new BigDecimal(choice.getGarnishItens().get(i).getQty().toString()));
		    				 }
		    				 if(choice.getGarnishItens().get(i).getUnitPrice()!=null){
		    					 cloneChoice.getGarnishItens().get(i).setUnitPrice(new BigDecimal(choice.getGarnishItens().get(i).getUnitPrice().toString()));
		    				 }
		    			 }
		    		 }
		    	}
		    	clone.setChoices(cloneChoices);
		    }
			
		} catch (Exception e) {
			// The trace is printed and the clone reached so far is returned: null if the item copy
			// failed, otherwise an item with null choices, since they are set only after the loop.
			e.printStackTrace();
		}
		return clone;

	}
	/**
	 * Sums the item's net price, counted only when unitPrice and qty are both set, and every
	 * garnish item's own total. Example: unitPrice 10, null discount, qty 3 gives 30; discount 2
	 * gives (10 - 2) * 3 = 24, and a garnish item totaling 5 makes 29. The item's addition is not
	 * included.
	 */
	public BigDecimal getTotalValue(){
		BigDecimal total = new BigDecimal(0);
		
		if(this.getUnitPrice()!=null && this.getQty()!=null)
			total = (this.getUnitPrice().subtract((this.getDiscount()==null)?(new BigDecimal(0)):(this.getDiscount()))).multiply(this.getQty());
		if(this.getChoices()!=null){
			for(GarnishOrder garnishOrder: this.getChoices()){
				if(garnishOrder.getGarnishItens()!=null && garnishOrder.getGarnishItens().size()>0){
					for(GarnishItemOrder itemOrder: garnishOrder.getGarnishItens()){
						total = total.add(itemOrder.getTotalValue());
					}
				}
			}
		}
	
		return total;
	}
	
	/**
	 * Sums addition * qty for the item, which also needs unitPrice set, and for every garnish
	 * item. Example: addition 1.5 on qty 2 plus a garnish item with addition 3 and null qty gives
	 * 3 + 0 = 3.
	 */
	public BigDecimal getTotalAdditions(){
		BigDecimal total = new BigDecimal(0);
		
		if(this.getUnitPrice()!=null && this.getQty()!=null)
			total = ((this.getAddition()==null)?(new BigDecimal(0)):(this.getAddition())).multiply(this.getQty());
		if(this.getChoices()!=null){
			for(GarnishOrder garnishOrder: this.getChoices()){
				if(garnishOrder.getGarnishItens()!=null && garnishOrder.getGarnishItens().size()>0){
					for(GarnishItemOrder itemOrder: garnishOrder.getGarnishItens()){
						total = total.add((itemOrder.getAddition()==null?(new BigDecimal(0)):itemOrder.getAddition()).multiply(itemOrder.getQty()==null?(new BigDecimal(0)):itemOrder.getQty()));
					}
				}
			}
		}
	
		return total;
	}
	
	/**
	 * Mirrors getTotalAdditions with discounts: discount 2 on qty 3 plus a garnish item with
	 * discount 1 and qty 2 gives 6 + 2 = 8.
	 */
	public BigDecimal getTotalDiscounts(){
		BigDecimal total = new BigDecimal(0);
		
		if(this.getUnitPrice()!=null && this.getQty()!=null)
			total = ((this.getDiscount()==null)?(new BigDecimal(0)):(this.getDiscount())).multiply(this.getQty());
		if(this.getChoices()!=null){
			for(GarnishOrder garnishOrder: this.getChoices()){
				if(garnishOrder.getGarnishItens()!=null && garnishOrder.getGarnishItens().size()>0){
					for(GarnishItemOrder itemOrder: garnishOrder.getGarnishItens()){
						total = total.add((itemOrder.getDiscount()==null?(new BigDecimal(0)):itemOrder.getDiscount()).multiply(itemOrder.getQty()==null?(new BigDecimal(0)):itemOrder.getQty()));
					}
				}
			}
		}
	
		return total;
	}
	
	/**
	 * Both qty and newQty must be non-null, and each choice needs a non-null garnish item list.
	 */
	public void updateQuantity(BigDecimal newQty) {
		// Only integer parts are compared, so going from 2.5 to 2 changes nothing, qty included.
		if(this.qty.longValue() != newQty.longValue()){
			// The ratio uses integer parts: qty 2 to 3 gives 1.5, and from qty 0 the ratio is the
			// new quantity itself.
			double multply = (this.qty.intValue()!=0)?((double)newQty.intValue()/(double)this.qty.intValue()):newQty.intValue();
			if(this.choices != null){
				for(GarnishOrder m: this.choices){
					for(GarnishItemOrder o: m.getGarnishItens()){
						if(o.getQty() != null && o.getQty().intValue() > 0){
							// A positive garnish quantity is scaled and rounded, so 1 at ratio 1.5
							// becomes 2; null, zero or negative quantities become 0.
							o.setQty(new BigDecimal(Math.round(o.getQty().intValue()*multply)));
						}else{
							o.setQty(new BigDecimal(0));
						}
						
					}
				}
			}
			this.qty = newQty;
			
		}
	}
	
	
	/**
	 * Works on up to four flavor groups; only their chosen items' additions change.
	 */
	public void adjustForMoreExpensivePart(){
		List<GarnishOrder> includeChoices = getChoices();
		if(includeChoices != null && includeChoices.size() > 0){
			//place the index of the chosen garnish by code
			int indexSabor1 = 0, indexSabor3 = 0, indexSabor2 = 0, indexSabor4 = 0, i = 0;
			// Groups coded SABOR or SBR, optionally suffixed 2 to 4, mark the flavors; if two
			// groups share a code the later one wins.
			for(GarnishOrder g: includeChoices){
				if("SABOR".equals(g.getCode()) || "SBR".equals(g.getCode())){
					indexSabor1 = i;
				}else if("SABOR2".equals(g.getCode()) || "SBR2".equals(g.getCode())){
					indexSabor2 = i;
				}else if("SABOR3".equals(g.getCode()) || "SBR3".equals(g.getCode())){
					indexSabor3 = i;
				}else if("SABOR4".equals(g.getCode()) || "SBR4".equals(g.getCode())){
					indexSabor4 = i;
				}
				i++;
			}
			
			//without a second flavor there is nothing to adjust
			if(indexSabor2 > 0)
			{
				// Index 0 stands for absent, so a second, third or fourth flavor at the first
				// position is ignored, and flavor one falls back to the first group when none is
				// coded for it. Nothing changes without a second flavor.
				GarnishOrder sabor_1 = includeChoices.get(indexSabor1);
				GarnishOrder sabor_2 = includeChoices.get(indexSabor2);
				GarnishOrder sabor_3 = (indexSabor3 != 0) ? includeChoices.get(indexSabor3) : null;
				GarnishOrder sabor_4 = (indexSabor4 != 0) ? includeChoices.get(indexSabor4) : null;
				
				if(sabor_1 != null && sabor_2 != null){
					BigDecimal unitPriceS1 = BigDecimal.ZERO;
					BigDecimal unitPriceS2 = BigDecimal.ZERO;
					BigDecimal unitPriceS3 = BigDecimal.ZERO;
					BigDecimal unitPriceS4 = BigDecimal.ZERO;
					GarnishItemOrder itemToManipulateS1 = null;
					// A flavor's price comes from its first item with quantity 1; if there is
					// none, the last item is adjusted and the price counts as zero. Every item
					// needs a non-null quantity.
					for(int id = 0; id < sabor_1.getGarnishItens().size(); id++){
						itemToManipulateS1 = sabor_1.getGarnishItens().get(id);
						//the first item with quantity one carries the flavor price
						if(itemToManipulateS1.getQty().intValue()==1){
							unitPriceS1 = itemToManipulateS1.getUnitPrice();
							break;
						}
					}
					
					GarnishItemOrder itemToManipulateS2 = null;
					for(int id = 0; id < sabor_2.getGarnishItens().size(); id++){
						itemToManipulateS2 = sabor_2.getGarnishItens().get(id);
						if (itemToManipulateS2.getQty().intValue()==1){
							unitPriceS2 = itemToManipulateS2.getUnitPrice();
							break;
						}
					}
					
					GarnishItemOrder itemToManipulateS3 = null;
					if(indexSabor3 != 0){
						for(int id = 0; id < sabor_3.getGarnishItens().size(); id++){
							itemToManipulateS3 = sabor_3.getGarnishItens().get(id);
							if (itemToManipulateS3.getQty().intValue()==1){	
								unitPriceS3 = itemToManipulateS3.getUnitPrice();
								break;
							}
						}
					}
					
					GarnishItemOrder itemToManipulateS4 = null;
					if(indexSabor4 != 0){
						for(int id = 0; id < sabor_4.getGarnishItens().size(); id++){
							itemToManipulateS4 = sabor_4.getGarnishItens().get(id);
							if(itemToManipulateS4.getQty().intValue()==1 ){	
								unitPriceS4 = itemToManipulateS4.getUnitPrice();
								break;
							}
						}
					}
					
					// Example: flavor prices 30, 40 and 35 give a maximum of 40 and additions of
					// 10, 0 and 5; absent flavors count as zero.
					BigDecimal morePricedFlavor = unitPriceS1.max(unitPriceS2.max(unitPriceS3.max(unitPriceS4)));
					
					itemToManipulateS1.setAddition(morePricedFlavor.subtract(unitPriceS1));
					itemToManipulateS2.setAddition(morePricedFlavor.subtract(unitPriceS2));
					if(indexSabor3 != 0){
						itemToManipulateS3.setAddition(morePricedFlavor.subtract(unitPriceS3));
					}
					if(indexSabor4 != 0){
						itemToManipulateS4.setAddition(morePricedFlavor.subtract(unitPriceS4));
					}
				}
			}
		}
	}

	/**
	 * Equal means the same code, notes equal after trimming with blank counted as null, and
	 * choices matching one by one by code, order and garnish item codes; quantities, prices and
	 * adjustments are ignored.
	 */
	@Override
	public boolean equals(Object obj){
		boolean returnValue = false;
		if(obj==null || !(obj instanceof ItemOrder)){
			return false;
		}
		ItemOrder objToCompare = (ItemOrder)obj;
		if(this.getCode().equals(objToCompare.getCode())){
			// Blank notes are set to null on both objects, so equals changes this item and the
			// argument.
			if(getObs()!=null && getObs().trim().equals(""))
				setObs(null);
			if(objToCompare.getObs()!=null && objToCompare.getObs().trim().equals(""))
				objToCompare.setObs(null);
			// The observations match if both are null or they are equal after trimming.
			if(((getObs()==null)||(objToCompare.getObs()!=null&&getObs().trim().equals(objToCompare.getObs().trim())))&&
			   ((objToCompare.getObs()==null)||(this.getObs()!=null&&objToCompare.getObs().trim().equals(this.getObs().trim())))){
				// A non-empty list needs one of the same size on the other side; null and empty
				// lists match each other.
				if(getChoices()!=null){
					if(getChoices().size()>0){
						if(objToCompare.getChoices()!=null){
							if(objToCompare.getChoices()!=null &&
							   objToCompare.getChoices().size()!=getChoices().size()){
								
								return false;
							}else {
								// Comparison is by position, so the same choices in another order
								// are unequal.
								for(int i=0;i<getChoices().size();i++){
									GarnishOrder separator1 = getChoices().get(i);
									GarnishOrder separator2 = objToCompare.getChoices().get(i);
									if(separator1.getCode().equals(separator2.getCode()) &&
											((separator1.getOrder()==null && separator2.getOrder()==null)||
											 ((separator1.getOrder() !=null && separator2.getOrder()!=null)
													 && separator1.getOrder().equals(separator2.getOrder())))){
										List<GarnishItemOrder> items1 = separator1.getGarnishItens();
										List<GarnishItemOrder> items2 = separator2.getGarnishItens();
										if(items1.size()==items2.size()){
											for(int j=0;j<items1.size();j++){
												GarnishItemOrder item1 = items1.get(j);
												GarnishItemOrder item2 = items2.get(j);
												// Only garnish item codes are checked.
												if(item1.getCode().equals(item2.getCode())){
													continue;
												}else{
													return false;
												}
											}
										}else{
											return false;
										}
									}else {
										return false;
									}
								}
							}
						}else{return false;}
					}else if(getChoices().size()==0){
						if(objToCompare.getChoices()!=null && objToCompare.getChoices().size()>0){
							return false;
						}
					}
				}else{
					if(objToCompare.getChoices()!=null && objToCompare.getChoices().size()>0){
						return false;
					}
				}
				return true;
			}
		}
		return returnValue;
	}

	public String getPosCode() {
		return posCode;
	}

	public void setPosCode(String posCode) {
		this.posCode = posCode;
	}

	public String getPartnerCode() {
		return partnerCode;
	}

	public void setPartnerCode(String partnerCode) {
		this.partnerCode = partnerCode;
	}
}
