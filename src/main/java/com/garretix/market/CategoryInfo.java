/*
 * Serializable value holder for one category: a code, a display name and an icon URL, set and read
 * through plain accessors with no checks or defaults.
 */
package com.garretix.market;

import java.io.Serializable;

public class CategoryInfo implements Serializable
{
	private String code;
    private String name;
    private String iconUrl;
	
	 public String getName()
     {
         return name;
     }

    public void setName(String s)
    {
        name = s;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String s)
    {
        code = s;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String s)
    {
        iconUrl = s;
    }
}
