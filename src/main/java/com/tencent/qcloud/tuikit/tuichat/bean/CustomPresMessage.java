/*
 * Serializable pres record whose strings default to empty and whose version defaults to zero.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class CustomPresMessage implements Serializable {
  public String presId = "";
  public String imageUrl = "";
  public String name = "";
  public String description = "";
  public int version = 0;
}
