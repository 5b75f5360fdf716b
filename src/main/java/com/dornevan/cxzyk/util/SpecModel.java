package com.dornevan.cxzyk.util;

import java.util.List;

/**
 * One specification of a product (for example a colour or size group) with the values the user
 * can choose from, as shown by the spec picker.
 */
public class SpecModel {

    private String specValueName;
    private List<SpecValue> specValueList;

    public String getSpecValueName() {
        return specValueName;
    }

    public void setSpecValueName(String specValueName) {
        this.specValueName = specValueName;
    }

    public List<SpecValue> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValue> specValueList) {
        this.specValueList = specValueList;
    }

    /**
     * One choosable value of a specification and whether it is currently selected.
     */
    public static class SpecValue {

        private String specValueName;
        private boolean isSelect;

        public String getSpecValueName() {
            return specValueName;
        }

        public void setSpecValueName(String specValueName) {
            this.specValueName = specValueName;
        }

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
    }
}
