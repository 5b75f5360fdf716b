/*
 * Holds a response envelope for a lending proposition: an integer code, a message and one DataBean
 * carrying the applicant's record. The DataBean groups personal, car and company details. Each
 * identity document is stored as a pair of image strings with A and B suffixes. Two integer fields
 * hold the car identity type and the approval status. Every field has a plain getter and setter
 * with no checks, so values pass through unchanged and anything unset stays null, or 0 for the int
 * fields.
 */
package com.dornevan.cxzyk.model;

public class LendingpropositionModel {

    /**
     * Integer result code of the envelope; as a primitive it reads 0 when never set, which cannot
     * be told apart from an explicit 0.
     */
    private int code;
    /**
     * Payload record; stays null until set, so callers must check it before reading any DataBean
     * field.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created without an enclosing LendingpropositionModel
     * instance.
     */
    public static class DataBean {

        /**
         * Fields keep leading capitals, unlike their accessors; any mapping done by field name
         * depends on this exact spelling.
         */
        private String Guid;
        private String MemLoginID;
        private String PersonalName;
        private String PersonalIdCard;
        /**
         * Photo fields here and below follow the same A and B suffix pattern for the two images of
         * each document; the strings are stored as given, with no check of format.
         */
        private String PersonalIdPhotoA;
        private String PersonalIdPhotoB;
        private String PersonalDriverLicensePhotoA;
        private String PersonalDriverLicensePhotoB;
        /**
         * Integer kind code for the car identity; its meaning is not defined in this class, and it
         * is 0 when unset.
         */
        private int CarIdentityType;
        private String CarOwnerName;
        private String CarOwnerPhone;
        private String CarIdPhotoA;
        private String CarIdPhotoB;
        private String CarCertificatePhotoA;
        private String CarCertificatePhotoB;
        private String CarNumber;
        private String CompanyName;
        private String CompanyPhone;
        private String CompanyLegalPerson;
        private String CompanyIdPhotoA;
        private String CompanyIdPhotoB;
        private String CompanyBusinessLicensePhotoA;
        private String CompanyBusinessLicensePhotoB;
        /**
         * Approval state as an integer code, 0 when never set, with no range check on assignment.
         */
        private int ApprovalStatus;
        /**
         * Creation time kept as text, so any ordering or date arithmetic needs parsing first.
         */
        private String CreateTime;

        public String getGuid() {
            return Guid;
        }

        /**
         * Assignment works without this. because the parameter guid differs from the field Guid
         * only in case; Java names are case-sensitive, so renaming the parameter to Guid would
         * make this line assign the parameter to itself and leave the field untouched. The same
         * holds for each setter below.
         */
        public void setGuid(String guid) {
            Guid = guid;
        }

        public String getMemLoginID() {
            return MemLoginID;
        }

        public void setMemLoginID(String memLoginID) {
            MemLoginID = memLoginID;
        }

        public String getPersonalName() {
            return PersonalName;
        }

        public void setPersonalName(String personalName) {
            PersonalName = personalName;
        }

        public String getPersonalIdCard() {
            return PersonalIdCard;
        }

        public void setPersonalIdCard(String personalIdCard) {
            PersonalIdCard = personalIdCard;
        }

        public String getPersonalIdPhotoA() {
            return PersonalIdPhotoA;
        }

        public void setPersonalIdPhotoA(String personalIdPhotoA) {
            PersonalIdPhotoA = personalIdPhotoA;
        }

        public String getPersonalIdPhotoB() {
            return PersonalIdPhotoB;
        }

        public void setPersonalIdPhotoB(String personalIdPhotoB) {
            PersonalIdPhotoB = personalIdPhotoB;
        }

        public String getPersonalDriverLicensePhotoA() {
            return PersonalDriverLicensePhotoA;
        }

        public void setPersonalDriverLicensePhotoA(String personalDriverLicensePhotoA) {
            PersonalDriverLicensePhotoA = personalDriverLicensePhotoA;
        }

        public String getPersonalDriverLicensePhotoB() {
            return PersonalDriverLicensePhotoB;
        }

        public void setPersonalDriverLicensePhotoB(String personalDriverLicensePhotoB) {
            PersonalDriverLicensePhotoB = personalDriverLicensePhotoB;
        }

        public int getCarIdentityType() {
            return CarIdentityType;
        }

        /**
         * Any int is accepted, including negative values; nothing ties it to the car photo fields
         * being present.
         */
        public void setCarIdentityType(int carIdentityType) {
            CarIdentityType = carIdentityType;
        }

        public String getCarOwnerName() {
            return CarOwnerName;
        }

        public void setCarOwnerName(String carOwnerName) {
            CarOwnerName = carOwnerName;
        }

        public String getCarOwnerPhone() {
            return CarOwnerPhone;
        }

        public void setCarOwnerPhone(String carOwnerPhone) {
            CarOwnerPhone = carOwnerPhone;
        }

        public String getCarIdPhotoA() {
            return CarIdPhotoA;
        }

        public void setCarIdPhotoA(String carIdPhotoA) {
            CarIdPhotoA = carIdPhotoA;
        }

        public String getCarIdPhotoB() {
            return CarIdPhotoB;
        }

        public void setCarIdPhotoB(String carIdPhotoB) {
            CarIdPhotoB = carIdPhotoB;
        }

        public String getCarCertificatePhotoA() {
            return CarCertificatePhotoA;
        }

        public void setCarCertificatePhotoA(String carCertificatePhotoA) {
            CarCertificatePhotoA = carCertificatePhotoA;
        }

        public String getCarCertificatePhotoB() {
            return CarCertificatePhotoB;
        }

        public void setCarCertificatePhotoB(String carCertificatePhotoB) {
            CarCertificatePhotoB = carCertificatePhotoB;
        }

        public String getCarNumber() {
            return CarNumber;
        }

        public void setCarNumber(String carNumber) {
            CarNumber = carNumber;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getCompanyPhone() {
            return CompanyPhone;
        }

        public void setCompanyPhone(String companyPhone) {
            CompanyPhone = companyPhone;
        }

        public String getCompanyLegalPerson() {
            return CompanyLegalPerson;
        }

        public void setCompanyLegalPerson(String companyLegalPerson) {
            CompanyLegalPerson = companyLegalPerson;
        }

        public String getCompanyIdPhotoA() {
            return CompanyIdPhotoA;
        }

        public void setCompanyIdPhotoA(String companyIdPhotoA) {
            CompanyIdPhotoA = companyIdPhotoA;
        }

        public String getCompanyIdPhotoB() {
            return CompanyIdPhotoB;
        }

        public void setCompanyIdPhotoB(String companyIdPhotoB) {
            CompanyIdPhotoB = companyIdPhotoB;
        }

        public String getCompanyBusinessLicensePhotoA() {
            return CompanyBusinessLicensePhotoA;
        }

        public void setCompanyBusinessLicensePhotoA(String companyBusinessLicensePhotoA) {
            CompanyBusinessLicensePhotoA = companyBusinessLicensePhotoA;
        }

        public String getCompanyBusinessLicensePhotoB() {
            return CompanyBusinessLicensePhotoB;
        }

        public void setCompanyBusinessLicensePhotoB(String companyBusinessLicensePhotoB) {
            CompanyBusinessLicensePhotoB = companyBusinessLicensePhotoB;
        }

        public int getApprovalStatus() {
            return ApprovalStatus;
        }

        /**
         * Stores the value as given; no rules between one status and the next are enforced here.
         */
        public void setApprovalStatus(int approvalStatus) {
            ApprovalStatus = approvalStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
