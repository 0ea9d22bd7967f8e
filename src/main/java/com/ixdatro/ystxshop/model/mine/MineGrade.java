/*
 * Three string fields, each defaulting to empty; MineModel holds one as ugrade.
 */
package com.ixdatro.ystxshop.model.mine;

public class MineGrade
{
  public String grade_id = "";
  public String grade_name = "";
  public String grade_level = "";
}
