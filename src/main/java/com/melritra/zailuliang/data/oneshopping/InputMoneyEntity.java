/*
 * Plain holder pairing an int status with a money value kept as text.
 */
package com.melritra.zailuliang.data.oneshopping;

public class InputMoneyEntity {
  public int status;
  public String money;
}
