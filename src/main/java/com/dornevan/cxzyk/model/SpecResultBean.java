/*
 * Holds a list of product specifications, each with a sales count, a price and a stock value.
 */
package com.dornevan.cxzyk.model;

import java.util.List;

public class SpecResultBean {
    private List<Specification> Specification;

    public List<SpecResultBean.Specification> getSpecification() {
        return Specification;
    }

    public void setSpecification(List<SpecResultBean.Specification> Specification) {
        this.Specification = Specification;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing SpecResultBean instance; its
     * fields are public and can be read without the getters.
     */
    public class Specification{
        public String SalesCount;

        public String getSalesCount() {
            return SalesCount;
        }

        public double getGoodsPrice() {
            return GoodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            GoodsPrice = goodsPrice;
        }

        public String getGoodsStock() {
            return GoodsStock;
        }

        public void setGoodsStock(String goodsStock) {
            GoodsStock = goodsStock;
        }

        /**
         * GoodsPrice reads 0.0 when never set, while GoodsStock is text and reads null.
         */
        public double GoodsPrice;
        public String GoodsStock;
    }

}
