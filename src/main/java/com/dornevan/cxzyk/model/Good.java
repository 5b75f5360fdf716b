/*
 * Holds one locally stored verification draft: form text and uploaded image paths for three kinds
 * of verification (person, car owner and company), each with its own pair of ID images and pair of
 * car images. Fields are package-private and have no setters, so only code in this package writes
 * them. The public getters are the read path for everyone else.
 */
package com.dornevan.cxzyk.model;

/**
 * 资质认证草稿：本地表 Good 的一行（列见 Good_Table，它直接读写这些字段），个人、车主、公司认证表单的输入和已上传图片的路径
 */
public class Good {

    /**
     * gName, gDes, num, id and extraCoumen have no getters and can be reached only from this
     * package.
     */
    String gName;
    String gDes;
    int num;
    long id;
    String extraCoumen;
    /**
     * Person form: name and ID number, paired with the _person image paths below.
     */
    String name;
    String idCard;
    String idImgA_person;
    String idImgB_person;
    String carImgA_person;
    String carImgB_person;
    /**
     * Car-owner form fields, paired with the _car image paths below.
     */
    String carInfo;
    String carName;
    String carPhone;
    String carNumber;
    String carArea;
    String idImgA_car;
    String idImgB_car;
    String carImgA_car;
    String carImgB_car;
    /**
     * Company form fields, paired with the _company image paths below.
     */
    String companyName;
    String companyPerson;
    String companyPhone;
    String idImgA_company;
    String idImgB_company;
    String carImgA_company;
    String carImgB_company;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdImgA_person() {
        return idImgA_person;
    }

    public String getIdImgB_person() {
        return idImgB_person;
    }

    public String getCarImgA_person() {
        return carImgA_person;
    }

    public String getCarImgB_person() {
        return carImgB_person;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarPhone() {
        return carPhone;
    }

    public String getCarArea() {
        return carArea;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getIdImgA_car() {
        return idImgA_car;
    }

    public String getIdImgB_car() {
        return idImgB_car;
    }

    public String getCarImgA_car() {
        return carImgA_car;
    }

    public String getCarImgB_car() {
        return carImgB_car;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPerson() {
        return companyPerson;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getIdImgA_company() {
        return idImgA_company;
    }

    public String getIdImgB_company() {
        return idImgB_company;
    }

    public String getCarImgA_company() {
        return carImgA_company;
    }

    public String getCarImgB_company() {
        return carImgB_company;
    }
}
