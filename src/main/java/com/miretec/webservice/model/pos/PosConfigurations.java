/*
 * Holds the settings of one point-of-sale terminal as a mutable bean: its network endpoint,
 * display and printer sizes, timing values, version data and the restaurant and user it belongs
 * to. Yes/no flags are kept as raw strings, and the getBoolean* accessors read them as booleans
 * through getBooleanFromString, which compares against TRUE_STRING. Each setter stores its
 * argument without validation and each getter returns the field as stored. No order of calls is
 * required, and no state is shared beyond the fields themselves.
 */
package com.miretec.webservice.model.pos;

import java.util.Date;

public class PosConfigurations {

    /**
     * The only value any boolean view treats as true. The comparison is exact and case-sensitive,
     * so "S" reads as true while "s", "Y", an empty string or null read as false.
     */
    private static final String TRUE_STRING = "S";

    /**
     * Raw flag string; getBooleanAtivo gives its boolean reading.
     */
    private String active;
    private String allowChangeOpenHours;
    private String apn;
    private String applicationVersion;
    private String connectionType;
    /**
     * The Date accessors store and return the caller's instance itself, so changing a Date after
     * setting it, or one obtained from a getter, also changes this object's value.
     */
    private Date creationDate;
    /**
     * The int fields default to 0 when never set, so an unset value cannot be told apart from an
     * explicit 0.
     */
    private int deliveryTime;
    private Date endTime;
    private String fantasyName;
    private String idleMessage;
    private String ip;
    private Date nextUpdateTime;
    private int numberColumnsDisplay;
    private int numberColumnsPrinter;
    private int numberLinesDisplay;
    private String obtainDiskCookOrders;
    private String operationType;
    private String password;
    private int port;
    private int quantityReceivedReceipts;
    /**
     * Long wrappers stay null until set, so unboxing one from a getter into a long throws
     * NullPointerException for an unset value.
     */
    private Long restaurantId;
    private String serialNumber;
    private Date startTime;
    private Long terminalCode;
    private String terminalNumberSimCard;
    private String terminalVersion;
    private int timeConnectionAfterClosing;
    private int timeConnectionBeforeOpening;
    private int timeEarlyClosing;
    private int timeOrderConfirmation;
    private int timeReestablishConnection;
    private int timeWarningManualOpening;
    private String type;
    private String typeChangeOpenHours;
    private Date updateDt;
    private String updateSoftware;
    private String url;
    private Long userId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(int deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getFantasyName() {
        return fantasyName;
    }

    public void setFantasyName(String fantasyName) {
        this.fantasyName = fantasyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Calls equals on the constant rather than on the argument, so a null flag gives false instead
     * of throwing. For example, "S" gives true, and "N" or null give false.
     */
    private boolean getBooleanFromString(String string) {
        return TRUE_STRING.equals(string);
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public Long getTerminalCode() {
        return terminalCode;
    }

    public void setTerminalCode(Long terminalCode) {
        this.terminalCode = terminalCode;
    }

    public Long getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(Long restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public int getNumberColumnsPrinter() {
        return numberColumnsPrinter;
    }

    public void setNumberColumnsPrinter(int numberColumnsPrinter) {
        this.numberColumnsPrinter = numberColumnsPrinter;
    }

    public int getNumberLinesDisplay() {
        return numberLinesDisplay;
    }

    public void setNumberLinesDisplay(int numberLinesDisplay) {
        this.numberLinesDisplay = numberLinesDisplay;
    }

    public int getNumberColumnsDisplay() {
        return numberColumnsDisplay;
    }

    public void setNumberColumnsDisplay(int numberColumnsDisplay) {
        this.numberColumnsDisplay = numberColumnsDisplay;
    }

    public int getQuantityReceivedReceipts() {
        return quantityReceivedReceipts;
    }

    public void setQuantityReceivedReceipts(int quantityReceivedReceipts) {
        this.quantityReceivedReceipts = quantityReceivedReceipts;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getIdleMessage() {
        return idleMessage;
    }

    public void setIdleMessage(String idleMessage) {
        this.idleMessage = idleMessage;
    }

    /**
     * Returns the raw stored string; getBooleanPermiteAltHorarioTurno gives the boolean reading of
     * the same field.
     */
    public String getAllowChangeOpenHours() {
        return allowChangeOpenHours;
    }

    /**
     * Declared as a boxed Boolean, but it is filled from the primitive helper result, so it is
     * never null; an unset field yields false.
     */
    public Boolean getBooleanPermiteAltHorarioTurno() {
        return getBooleanFromString(allowChangeOpenHours);
    }

    public void setAllowChangeOpenHours(String allowChangeOpenHours) {
        this.allowChangeOpenHours = allowChangeOpenHours;
    }

    public String getTypeChangeOpenHours() {
        return typeChangeOpenHours;
    }

    public void setTypeChangeOpenHours(String typeChangeOpenHours) {
        this.typeChangeOpenHours = typeChangeOpenHours;
    }

    public int getTimeEarlyClosing() {
        return timeEarlyClosing;
    }

    public void setTimeEarlyClosing(int timeEarlyClosing) {
        this.timeEarlyClosing = timeEarlyClosing;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public int getTimeReestablishConnection() {
        return timeReestablishConnection;
    }

    public void setTimeReestablishConnection(int timeReestablishConnection) {
        this.timeReestablishConnection = timeReestablishConnection;
    }

    public int getTimeConnectionBeforeOpening() {
        return timeConnectionBeforeOpening;
    }

    public void setTimeConnectionBeforeOpening(int timeConnectionBeforeOpening) {
        this.timeConnectionBeforeOpening = timeConnectionBeforeOpening;
    }

    public int getTimeConnectionAfterClosing() {
        return timeConnectionAfterClosing;
    }

    public void setTimeConnectionAfterClosing(int timeConnectionAfterClosing) {
        this.timeConnectionAfterClosing = timeConnectionAfterClosing;
    }

    public int getTimeWarningManualOpening() {
        return timeWarningManualOpening;
    }

    public void setTimeWarningManualOpening(int timeWarningManualOpening) {
        this.timeWarningManualOpening = timeWarningManualOpening;
    }

    public int getTimeOrderConfirmation() {
        return timeOrderConfirmation;
    }

    public void setTimeOrderConfirmation(int timeOrderConfirmation) {
        this.timeOrderConfirmation = timeOrderConfirmation;
    }

    public Date getNextUpdateTime() {
        return nextUpdateTime;
    }

    public void setNextUpdateTime(Date nextUpdateTime) {
        this.nextUpdateTime = nextUpdateTime;
    }

    /**
     * Boolean reading of updateSoftware; an unset or unrecognised value counts as false.
     */
    public boolean getBooleanAtualizasoft() {
        return getBooleanFromString(updateSoftware);
    }

    public String getUpdateSoftware() {
        return updateSoftware;
    }

    public void setUpdateSoftware(String updateSoftware) {
        this.updateSoftware = updateSoftware;
    }

    /**
     * Boolean reading of obtainDiskCookOrders, following the same exact-match rule against
     * TRUE_STRING.
     */
    public boolean getBooleanObterPedidosDiskCook() {
        return getBooleanFromString(obtainDiskCookOrders);
    }

    public String getObtainDiskCookOrders() {
        return obtainDiskCookOrders;
    }

    public void setObtainDiskCookOrders(String obtainDiskCookOrders) {
        this.obtainDiskCookOrders = obtainDiskCookOrders;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Boolean reading of active; anything other than exactly TRUE_STRING, including null, gives
     * false.
     */
    public boolean getBooleanAtivo() {
        return getBooleanFromString(active);
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public Date getUpdateDt() {
        return updateDt;
    }

    public void setUpdateDt(Date updateDt) {
        this.updateDt = updateDt;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    public String getTerminalNumberSimCard() {
        return terminalNumberSimCard;
    }

    public void setTerminalNumberSimCard(String terminalNumberSimCard) {
        this.terminalNumberSimCard = terminalNumberSimCard;
    }
}
