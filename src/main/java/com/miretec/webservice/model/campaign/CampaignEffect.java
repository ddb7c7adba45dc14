/*
 * Holds one effect of a campaign as a serializable bean: the owning campaign id, an effect number,
 * a string type code, a BigDecimal amount, and string fields describing items and garnishes,
 * several of which come in pairs with a matching "Value" field. Every field is a nullable wrapper
 * or string reached only through its getter and setter. There is no validation and no derived
 * state, so callers may fill the fields in any order and may leave any of them null. The nested
 * Type enum lists the known effect kinds together with their space-separated code strings.
 */
package com.miretec.webservice.model.campaign;

import java.io.Serializable;
import java.math.BigDecimal;

public class CampaignEffect implements Serializable
{
  /**
   * A fixed serialVersionUID lets instances serialized by one build be read by another while the
   * fields stay compatible; changing it makes previously serialized data unreadable.
   */
  private static final long serialVersionUID = -6390818861402809018L;
  
  private String indTriggerItem;
  private Long numAction;
  private Long campaignId;
  private Long effectNumber;
  private String campaignTypeEffectCode;
  /**
   * Kept as BigDecimal so the amount keeps exact decimal digits with no binary rounding; it stays
   * null until set.
   */
  private BigDecimal effectValue;
  private String itemIdFrn;
  private String garnishIdFrn;
  private String garnishCode;
  private String notProductDesc;
  private String itemIdFrnValue;
  private String itemCode;
  private String itemCodeValue;
  private String garnishTypeCode;
  private String garnishTypeCodeValue;
  /**
   * Unlike the other pairs, the value counterpart of garnishIdFrn is named frnGarnishIdValue
   * rather than garnishIdFrnValue, so its getter and setter follow that spelling.
   */
  private String frnGarnishIdValue;
  private String garnishCodeValue;
  
  public void setIndTriggerItem(String indTriggerItem)
  {
    this.indTriggerItem = indTriggerItem;
  }
  
  public String getIndTriggerItem()
  {
    return indTriggerItem;
  }
  
  public void setNumAction(Long numAction)
  {
    this.numAction = numAction;
  }
  
  public Long getNumAction()
  {
    return numAction;
  }
  
  public Long getCampaignId()
  {
    return campaignId;
  }
  
  public void setCampaignId(Long campaignId)
  {
    this.campaignId = campaignId;
  }
  
  public Long getEffectNumber()
  {
    return effectNumber;
  }
  
  public void setEffectNumber(Long effectNumber)
  {
    this.effectNumber = effectNumber;
  }
  
  public String getCampaignTypeEffectCode()
  {
    return campaignTypeEffectCode;
  }
  
  public void setCampaignTypeEffectCode(String campaignTypeEffectCode)
  {
    this.campaignTypeEffectCode = campaignTypeEffectCode;
  }
  
  public BigDecimal getEffectValue()
  {
    return effectValue;
  }
  
  public void setEffectValue(BigDecimal effectValue)
  {
    this.effectValue = effectValue;
  }
  
  public String getItemIdFrn()
  {
    return itemIdFrn;
  }
  
  public void setItemIdFrn(String itemIdFrn)
  {
    this.itemIdFrn = itemIdFrn;
  }
  
  public String getGarnishIdFrn()
  {
    return garnishIdFrn;
  }
  
  public void setGarnishIdFrn(String garnishIdFrn)
  {
    this.garnishIdFrn = garnishIdFrn;
  }
  
  public String getGarnishCode()
  {
    return garnishCode;
  }
  
  public void setGarnishCode(String garnishCode)
  {
    this.garnishCode = garnishCode;
  }
  
  public String getItemIdFrnValue()
  {
    return itemIdFrnValue;
  }
  
  public void setItemIdFrnValue(String itemIdFrnValue)
  {
    this.itemIdFrnValue = itemIdFrnValue;
  }
  
  public String getItemCodeValue()
  {
    return itemCodeValue;
  }
  
  public void setItemCodeValue(String itemCodeValue)
  {
    this.itemCodeValue = itemCodeValue;
  }
  
  public String getGarnishTypeCodeValue()
  {
    return garnishTypeCodeValue;
  }
  
  public void setGarnishTypeCodeValue(String garnishTypeCodeValue)
  {
    this.garnishTypeCodeValue = garnishTypeCodeValue;
  }
  
  public String getFrnGarnishIdValue()
  {
    return frnGarnishIdValue;
  }
  
  public void setFrnGarnishIdValue(String frnGarnishIdValue)
  {
    this.frnGarnishIdValue = frnGarnishIdValue;
  }
  
  public String getGarnishCodeValue()
  {
    return garnishCodeValue;
  }
  
  public void setGarnishCodeValue(String garnishCodeValue)
  {
    this.garnishCodeValue = garnishCodeValue;
  }
  
  public String getItemCode()
  {
    return itemCode;
  }
  
  public void setItemCode(String itemCode)
  {
    this.itemCode = itemCode;
  }
  
  public String getGarnishTypeCode()
  {
    return garnishTypeCode;
  }
  
  public void setGarnishTypeCode(String garnishTypeCode)
  {
    this.garnishTypeCode = garnishTypeCode;
  }
  
  public String getNotProductDesc()
  {
    return notProductDesc;
  }
  
  public void setNotProductDesc(String notProductDesc)
  {
    this.notProductDesc = notProductDesc;
  }
  
  
  /**
   * Each constant's code is its name with underscores replaced by spaces, e.g. DSC_FIX_ITEM gives
   * "DSC FIX ITEM". The enum offers no reverse lookup, so turning a stored code string back into a
   * constant means comparing it against getCode() of each value.
   */
  public enum Type {
    DSC_FIX_TPOCOMP("DSC FIX TPOCOMP"),
    VLR_FIX_TAXAENT("VLR FIX TAXAENT"),
    MSG_BRINDE("MSG BRINDE"),
    DSC_PER_PDD("DSC PER PDD"),
    DSC_FIX_PDD("DSC FIX PDD"),
    DSC_PER_ITEM("DSC PER ITEM"),
    DSC_FIX_ITEM("DSC FIX ITEM"),
    DSC_PER_COMP("DSC PER COMP"),
    DSC_FIX_COMP("DSC FIX COMP"),
    ADD_ITM_DESCPER("ADD ITM DESCPER"),
    ADD_ITM_DESCFIX("ADD ITM DESCFIX"),
    ADD_ITEM("ADD ITEM"),
    ADD_DSC_TO_ITEM("ADD DSC TO ITEM"),
    ADD_RULE_2_ITEM("ADD RULE 2 ITEM"),
    VLR_FIX_TPOCOMP("VLR FIX TPOCOMP"),
    ALTER_CREDIT("ALTER CREDIT"),
    DSC_FIX_PED("DSC FIX PED"),
    DSC_PER_PED("DSC PER PED"),
    TAXAENT_GRATIS("TAXAENT GRATIS");
    
    /**
     * Assigned once in the constructor and not changed by any code here.
     */
    private String code;
    
    private Type(final String code) {
      this.code = code;
    }
    
    public String getCode() {
      return code;
    }
  }

}
