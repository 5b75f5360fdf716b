/*
 * Models a two-level tree: a list of DataTable entries, each holding a foor string and a list of
 * Data items that describe a product by code, ids, name, image and shop price. The outer two
 * levels have setters so the tree can be built in code, while Data fields only have getters.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class FlowPathBean {
    /**
     * The field shares its name with the nested type, but positions that expect a type still
     * resolve to the DataTable class.
     */
    private List<DataTable> DataTable;

    public void setDataTable(List<DataTable> DataTable) {
        this.DataTable = DataTable;
    }

    public List<DataTable> getDataTable() {
        return DataTable;
    }

    public static class DataTable {
        private String foor;
        private List<Data> Data;

        public void setFoor(String foor) {
            this.foor = foor;
        }

        public String getFoor() {
            return foor;
        }

        public void setData(List<Data> Data) {
            this.Data = Data;
        }

        public List<Data> getData() {
            return Data;
        }

        public static class Data {
            private String Code;
            private String Guid;
            private String Name;
            private String OriginalImage;
            private String ProductGuid;
            /**
             * This is the only numeric field in the tree. As a primitive double it defaults to 0.0
             * instead of null when no value was supplied, so a real zero price cannot be told
             * apart from a missing one.
             */
            double ShopPrice;

            public double getShopPrice() {
                return ShopPrice;
            }

            public String getProductGuid() {
                return ProductGuid;
            }

            public String getGuid() {
                return Guid;
            }

            public String getCode() {
                return Code;
            }

            public String getName() {
                return Name;
            }

            public String getOriginalImage() {
                return OriginalImage;
            }
        }
    }
}
