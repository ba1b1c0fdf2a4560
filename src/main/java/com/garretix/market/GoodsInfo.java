/*
 * Serializable data holder for one goods item: times, contact details, pricing and stock figures,
 * descriptive text, image URLs and a list of sku entries. Every field is set and read through
 * plain accessors with no validation, parsing or defaults.
 */
package com.garretix.market;

import java.io.Serializable;
import java.util.List;

public class GoodsInfo implements Serializable
{
	
	 /**
	  * Times are stored as given strings; nothing here converts them or checks that the start
	  * precedes the end.
	  */
	 private String startTime;
     private String endTime;
     private String address;
     private String phone;
     private String brand;
     private String rank;
     private String status;
     private String stock;
     private String name;
     private String model;
     private String tag;
     private String unit;
     private String photo;
     private String rating;
     private String description;
     private String shareUrl;
     private String sales;
     private String coverImage;
     /**
      * Price, stock, remain and the other counts are strings too and are not parsed here, so null
      * or non-numeric text is stored as is.
      */
     private String price;
     private String deliveryDate;
     private String thumbnail;
     private String remain;
     private String notice;
     private String exchangeCount;
     private String detail;
     /**
      * Both lists stay null until their setters run. Serializing an instance needs the list
      * objects and their elements to be serializable, or writeObject throws
      * NotSerializableException.
      */
     private List<String> images;
     private List<ImageTextItem> skus;

    public void setNotice(String s)
    {
        notice = s;
    }

    /**
     * The caller's list is stored by reference, not copied, so later changes to it show through
     * getImages.
     */
    public void setImages(List<String> list)
    {
        images = list;
    }

    /**
     * Stored by reference in the same way as setImages.
     */
    public void setSkus(List<ImageTextItem> list)
    {
        skus = list;
    }

    public String getDescription()
    {
        return description;
    }

    public void setModel(String s)
    {
        model = s;
    }

    public String getName()
    {
        return name;
    }

    public void setDescription(String s)
    {
        description = s;
    }

    public List<String> getImages()
    {
        return images;
    }

    public void setName(String s)
    {
        name = s;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String s)
    {
        price = s;
    }

    public String getStock()
    {
        return stock;
    }

    public void setStock(String s)
    {
        stock = s;
    }

    public List<ImageTextItem> getSkus()
    {
        return skus;
    }

    public void setUnit(String s)
    {
        unit = s;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setBrand(String s)
    {
        brand = s;
    }

    public String getBrand()
    {
        return brand;
    }

    public void setStatus(String s)
    {
        status = s;
    }

    public String getStatus()
    {
        return status;
    }

    public void setEndTime(String s)
    {
        endTime = s;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setStartTime(String s)
    {
        startTime = s;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setDeliveryDate(String s)
    {
        deliveryDate = s;
    }

    public String getCoverImage()
    {
        return coverImage;
    }

    public void setCoverImage(String s)
    {
        coverImage = s;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String s)
    {
        detail = s;
    }

    public String getRemain()
    {
        return remain;
    }

    public void setExchangeCount(String s)
    {
        exchangeCount = s;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setRemain(String s)
    {
        remain = s;
    }

    public String getRating()
    {
        return rating;
    }

    public void setRank(String s)
    {
        rank = s;
    }

    public String getAddress()
    {
        return address;
    }

    public void setSales(String s)
    {
        sales = s;
    }

    public String getPhoto()
    {
        return photo;
    }

    public void setThumbnail(String s)
    {
        thumbnail = s;
    }

    public void setShareUrl(String s)
    {
        shareUrl = s;
    }

    public void setTag(String s)
    {
        tag = s;
    }

    public void setRating(String s)
    {
        rating = s;
    }

    public void setAddress(String s)
    {
        address = s;
    }

    public void setPhone(String s)
    {
        phone = s;
    }

    public void setPhoto(String s)
    {
        photo = s;
    }

}
