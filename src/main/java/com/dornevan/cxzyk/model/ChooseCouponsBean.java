/*
 * Holds eight string fields from a record like the sample above. Every field except
 * ConditionsMoney has both a getter and a setter.
 */
package com.dornevan.cxzyk.model;

public class ChooseCouponsBean {
    /**
     *   "Guid": "58555AFC-7B70-4BD3-8725-18E76E4DDEB9",
     "SubstationID": "1",
     "BatchID": "D858487A-B325-475C-A54C-AEED23A2C445",
     "ParValue": "10",
     "Validity": "32",
     "InvalidTime": "/Date(-62135596800000)/",
     "CreateUser": null,
     "CreateTime": "/Date(1470295182833)/",
     "IsDelete": null,
     "StartTime": "/Date(1468857600000)/",
     "IsEnable": null,
     "VoucherCode": "qrcode",
     "ConditionsMoney": "50",
     "VoucherOrderNumber": "BL20160805111942981",
     "VoucherGuid": "0DF78C07-1FFC-495B-AA31-30AA296FB6E1",
     "IsSys": 0
     * */
    private String ConditionsMoney;
    /**
     * The sample's other keys, such as the time and batch keys, have no field here, so their
     * values are not kept.
     */
    private String Guid;
    private String VoucherGuid;
    private String VoucherOrderNumber;
    /**
     * ParValue, Validity and ConditionsMoney are text, such as "10", "32" and "50" in the sample,
     * so parse them before comparing amounts; as strings, "100" sorts before "50".
     */
    private String ParValue;
    private String Validity;
    /**
     * SkinImage has no key in the sample, so it stays null unless set.
     */
    private String SkinImage;
    /**
     * Text even though the sample shows the number 0, so compare it with "0", not 0.
     */
    private String IsSys;

    public String getConditionsMoney() {
        return ConditionsMoney;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getGuid() {
        return Guid;
    }

    public void setVoucherGuid(String voucherGuid) {
        VoucherGuid = voucherGuid;
    }

    public String getVoucherGuid() {
        return VoucherGuid;
    }

    public void setVoucherOrderNumber(String voucherOrderNumber) {
        VoucherOrderNumber = voucherOrderNumber;
    }

    public String getVoucherOrderNumber() {
        return VoucherOrderNumber;
    }

    public void setParValue(String parValue) {
        ParValue = parValue;
    }

    public String getParValue() {
        return ParValue;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public String getValidity() {
        return Validity;
    }

    public void setSkinImage(String skinImage) {
        SkinImage = skinImage;
    }

    public String getSkinImage() {
        return SkinImage;
    }

    public void setIsSys(String isSys) {
        IsSys = isSys;
    }

    public String getIsSys() {
        return IsSys;
    }

}
