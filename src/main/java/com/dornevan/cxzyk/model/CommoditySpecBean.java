/*
 * Wraps a list of spec groups, each with a name and a list of Specification options. Each option
 * also carries a boolean isCheck flag. Both nested classes are inner classes, not static ones.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class CommoditySpecBean {

    private List<SpecificationProudct> SpecificationProudct;

    public void setSpecificationProudct(List<SpecificationProudct> SpecificationProudct) {
        this.SpecificationProudct = SpecificationProudct;
    }

    public List<SpecificationProudct> getSpecificationProudct() {
        return SpecificationProudct;
    }

    /**
     * Not static, so each instance needs an enclosing CommoditySpecBean, for example outer.new
     * SpecificationProudct().
     */
    public class SpecificationProudct {

        private String SpecValueName;
        /**
         * The field and its type share the name Specification; in the getter, the name resolves to
         * the field.
         */
        private List<Specification> Specification;

        public void setSpecification(List<Specification> Specification) {
            this.Specification = Specification;
        }

        public List<Specification> getSpecification() {
            return Specification;
        }


        public void setSpecValueName(String SpecValueName) {
            this.SpecValueName = SpecValueName;
        }

        public String getSpecValueName() {
            return SpecValueName;
        }

    }

    public class Specification {
        /**
         * False by default and changed only through setCheck; nothing here clears the other
         * options when one is set, so any one-per-group rule must live in the caller.
         */
        boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * An int here, unlike the string guids in the other beans, so it compares with == rather
         * than equals.
         */
        private int Guid;
        private String Detail;
        private int Specid;
        /**
         * Specid and SpecValueid are int ids that read 0 when never set.
         */
        private int SpecValueid;
        private String SpecValueName;
        private String SpecName;

        public void setGuid(int Guid) {
            this.Guid = Guid;
        }

        public int getGuid() {
            return Guid;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public String getDetail() {
            return Detail;
        }

        public void setSpecid(int Specid) {
            this.Specid = Specid;
        }

        public int getSpecid() {
            return Specid;
        }

        public void setSpecValueid(int SpecValueid) {
            this.SpecValueid = SpecValueid;
        }

        public int getSpecValueid() {
            return SpecValueid;
        }

        public void setSpecValueName(String SpecValueName) {
            this.SpecValueName = SpecValueName;
        }

        public String getSpecValueName() {
            return SpecValueName;
        }

        public void setSpecName(String SpecName) {
            this.SpecName = SpecName;
        }

        public String getSpecName() {
            return SpecName;
        }

    }
}
