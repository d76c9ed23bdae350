/*
 * Plain data holder for a version string, a package URL, two string arrays and a nested group of
 * link strings. Each value has a getter and setter pair with no validation or conversion. Nothing
 * in this class fills it, so every field stays null until its setter is called.
 */
package com.daldatra.dldl_01.xyoffical.m014;

public class ActivieDataInfo {


   private String version;
   private String package_url;
   /**
    * The setters for both arrays keep the caller's array reference itself, so later changes to
    * that array show through the getters.
    */
   private String[] maintain;
   private String[] beforelogin;
   /**
    * Its getter and setter are named after the nested type, getDataSinkLiks and setDataSinkLiks,
    * not after the field.
    */
   private DataSinkLiks sdk_links;

   public DataSinkLiks getDataSinkLiks() {
      return sdk_links;
   }

   public void setDataSinkLiks(DataSinkLiks sdk_links) {
      this.sdk_links = sdk_links;
   }


   public String getVersion() {
      return version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public String getPackage_url() {
      return package_url;
   }

   public void setPackage_url(String package_url) {
      this.package_url = package_url;
   }

   public String[] getMaintain() {
      return maintain;
   }

   public void setMaintain(String[] maintain) {
      this.maintain = maintain;
   }

   public String[] getBeforelogin() {
      return beforelogin;
   }

   public void setBeforelogin(String[] beforelogin) {
      this.beforelogin = beforelogin;
   }

   /**
    * Static nested holder for eleven link strings, each with a plain getter and setter and no
    * checks; it is independent of any outer instance.
    */
   public static class DataSinkLiks {
      /**
       * 游戏盒子的跳转连接
       */
      private String box_link;

      /**
       * 域名地址
       */
      private String domain;

      private String privacy;

      private String user;

      private String anti;

      private String link1;

      private String link2;

      private String link3;

      private String link4;

      private String link5;

      private String desc;

      public void setBox_link(String box_link) {
         this.box_link = box_link;
      }

      public void setDomain(String domain) {
         this.domain = domain;
      }

      public String getBox_link() {
         return box_link;
      }

      public String getDomain() {
         return domain;
      }


      public String getPrivacy() {
         return privacy;
      }

      public void setPrivacy(String privacy) {
         this.privacy = privacy;
      }

      public String getUser() {
         return user;
      }

      public void setUser(String user) {
         this.user = user;
      }

      public String getAnti() {
         return anti;
      }

      public void setAnti(String anti) {
         this.anti = anti;
      }

      public String getLink1() {
         return link1;
      }

      public void setLink1(String link1) {
         this.link1 = link1;
      }

      public String getLink2() {
         return link2;
      }

      public void setLink2(String link2) {
         this.link2 = link2;
      }

      public String getLink3() {
         return link3;
      }

      public void setLink3(String link3) {
         this.link3 = link3;
      }

      public String getLink4() {
         return link4;
      }

      public void setLink4(String link4) {
         this.link4 = link4;
      }

      public String getLink5() {
         return link5;
      }

      public void setLink5(String link5) {
         this.link5 = link5;
      }

      public String getDesc() {
         return desc;
      }

      public void setDesc(String desc) {
         this.desc = desc;
      }
   }
}
