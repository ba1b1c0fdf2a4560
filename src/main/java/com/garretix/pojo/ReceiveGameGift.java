/*
 * Describes a claimed game gift: the product and game ids, an activation code and its id, a name,
 * a description, an expiry and a score. It implements Serializable, and all eight fields are
 * Strings with plain getters and setters.
 */
package com.garretix.pojo;

import java.io.Serializable;

public class ReceiveGameGift implements Serializable {
    /**
     * 领取优惠码 游戏
     */

    private String description;
    /**
     * Expiry kept as text. Nothing here compares it with the current time, so this class does not
     * reject expired codes.
     */
    private String expires_at;
    private String game_id;
    private String name;
    /**
     * The activation code itself, kept separate from product_activation_code_id. Neither is
     * derived from the other.
     */
    private String product_activation_code;
    private String product_activation_code_id;
    private String product_id;
    /**
     * Score held as text, so callers must parse it before use.
     */
    private String score;

    public String getDescription() {
        return description;
    }

    public String getExpires_at() {
        return expires_at;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getName() {
        return name;
    }

    public String getProduct_activation_code() {
        return product_activation_code;
    }

    public String getProduct_activation_code_id() {
        return product_activation_code_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getScore() {
        return score;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_activation_code(String product_activation_code) {
        this.product_activation_code = product_activation_code;
    }

    public void setProduct_activation_code_id(
            String product_activation_code_id) {
        this.product_activation_code_id = product_activation_code_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
