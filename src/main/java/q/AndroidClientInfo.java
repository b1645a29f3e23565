/*
 * Holds twelve optional device and build attributes as an immutable value created through the
 * nested Builder. Each Builder setter stores one value and returns the same builder so calls
 * chain, and build() copies every current builder field into a new instance through the private
 * constructor. Equality checks against any AbstractAndroidClientInfo through its getters, field by
 * field, and hashCode folds the same twelve fields in the same order. No value is validated, so
 * any attribute may be null.
 */
package q;

final class AndroidClientInfo
  extends AbstractAndroidClientInfo
{
  /**
   * Boxed Integer rather than int, so an unset SDK version stays null instead of 0; equals,
   * hashCode and toString each handle that null explicitly.
   */
  private final Integer sdkVersion;
  private final String model;
  private final String hardware;
  private final String device;
  private final String product;
  private final String osBuild;
  private final String manufacturer;
  private final String fingerprint;
  private final String locale;
  private final String country;
  private final String mccMnc;
  private final String applicationBuild;
  
  @Override
  public String getProduct()
  {
    return this.product;
  }
  
  @Override
  public String getDevice()
  {
    return this.device;
  }
  
  @Override
  public String getFingerprint()
  {
    return this.fingerprint;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if ((o instanceof AbstractAndroidClientInfo))
    {
      AbstractAndroidClientInfo that = (AbstractAndroidClientInfo)o;
      if (this.sdkVersion == null ? 
        that.getSdkVersion() == null : 
        this.sdkVersion.equals(that.getSdkVersion()))
      {
        if (this.model == null ? 
          that.getModel() == null : 
          this.model.equals(that.getModel()))
        {
          if (this.hardware == null ? 
            that.getHardware() == null : 
            this.hardware.equals(that.getHardware()))
          {
            if (this.device == null ? 
              that.getDevice() == null : 
              this.device.equals(that.getDevice()))
            {
              if (this.product == null ? 
                that.getProduct() == null : 
                this.product.equals(that.getProduct()))
              {
                if (this.osBuild == null ? 
                  that.getOsBuild() == null : 
                  this.osBuild.equals(that.getOsBuild()))
                {
                  if (this.manufacturer == null ? 
                    that.getManufacturer() == null : 
                    this.manufacturer.equals(that.getManufacturer()))
                  {
                    if (this.fingerprint == null ? 
                      that.getFingerprint() == null : 
                      this.fingerprint.equals(that.getFingerprint()))
                    {
                      if (this.locale == null ? 
                        that.getLocale() == null : 
                        this.locale.equals(that.getLocale()))
                      {
                        if (this.country == null ? 
                          that.getCountry() == null : 
                          this.country.equals(that.getCountry()))
                        {
                          if (this.mccMnc == null ? 
                            that.getMccMnc() == null : 
                            this.mccMnc.equals(that.getMccMnc()))
                          {
                            if (this.applicationBuild == null ? 
                              that.getApplicationBuild() == null : 
                              this.applicationBuild.equals(that.getApplicationBuild())) {
                              return true;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }
  
  @Override
  public String getHardware()
  {
    return this.hardware;
  }
  
  @Override
  public String getMccMnc()
  {
    return this.mccMnc;
  }
  
  @Override
  public String getModel()
  {
    return this.model;
  }
  
  @Override
  public int hashCode()
  {
    int h = 1;
    
    h *= 1000003;
    h ^= (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode());
    
    h *= 1000003;
    h ^= (this.model == null ? 0 : this.model.hashCode());
    
    h *= 1000003;
    h ^= (this.hardware == null ? 0 : this.hardware.hashCode());
    
    h *= 1000003;
    h ^= (this.device == null ? 0 : this.device.hashCode());
    
    h *= 1000003;
    h ^= (this.product == null ? 0 : this.product.hashCode());
    
    h *= 1000003;
    h ^= (this.osBuild == null ? 0 : this.osBuild.hashCode());
    
    h *= 1000003;
    h ^= (this.manufacturer == null ? 0 : this.manufacturer.hashCode());
    
    h *= 1000003;
    h ^= (this.fingerprint == null ? 0 : this.fingerprint.hashCode());
    
    h *= 1000003;
    h ^= (this.locale == null ? 0 : this.locale.hashCode());
    
    h *= 1000003;
    h ^= (this.country == null ? 0 : this.country.hashCode());
    
    h *= 1000003;
    h ^= (this.mccMnc == null ? 0 : this.mccMnc.hashCode());
    
    h *= 1000003;
    h ^= (this.applicationBuild == null ? 0 : this.applicationBuild.hashCode());
    return h;
  }
  
  @Override
  public String getLocale()
  {
    return this.locale;
  }
  
  @Override
  public String getManufacturer()
  {
    return this.manufacturer;
  }
  
  @Override
  public Integer getSdkVersion()
  {
    return this.sdkVersion;
  }
  
  @Override
  public String getOsBuild()
  {
    return this.osBuild;
  }
  
  @Override
  public String toString()
  {
    return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
  }
  
  @Override
  public String getApplicationBuild()
  {
    return this.applicationBuild;
  }
  
  @Override
  public String getCountry()
  {
    return this.country;
  }
  
  /**
   * Stores every reference exactly as passed, with no null checks or defaults.
   */
  private AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild)
  {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }
  
  /**
   * Mutable collector for the twelve attributes. Every field starts null, so anything never set is
   * built as null.
   */
  static final class Builder
    extends AbstractAndroidClientInfo.Builder
  {
    private Integer sdkVersion;
    private String model;
    private String hardware;
    private String device;
    private String product;
    private String osBuild;
    private String manufacturer;
    private String fingerprint;
    private String locale;
    private String country;
    private String mccMnc;
    private String applicationBuild;
    
    /**
     * Like every setter here, overwrites any earlier value, so the last call wins, and returns
     * this typed as the abstract builder to allow chaining.
     */
    @Override
    public AbstractAndroidClientInfo.Builder setProduct(String product)
    {
      this.product = product;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setDevice(String device)
    {
      this.device = device;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setFingerprint(String fingerprint)
    {
      this.fingerprint = fingerprint;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setHardware(String hardware)
    {
      this.hardware = hardware;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setMccMnc(String mccMnc)
    {
      this.mccMnc = mccMnc;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setModel(String model)
    {
      this.model = model;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo build()
    {
      return new AndroidClientInfo(this.sdkVersion, this.model, this.hardware, this.device, this.product, this.osBuild, this.manufacturer, this.fingerprint, this.locale, this.country, this.mccMnc, this.applicationBuild);
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setLocale(String locale)
    {
      this.locale = locale;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setManufacturer(String manufacturer)
    {
      this.manufacturer = manufacturer;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setSdkVersion(Integer sdkVersion)
    {
      this.sdkVersion = sdkVersion;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setOsBuild(String osBuild)
    {
      this.osBuild = osBuild;
      return this;
    }
    
    @Override
    public AbstractAndroidClientInfo.Builder setApplicationBuild(String applicationBuild)
    {
      this.applicationBuild = applicationBuild;
      return this;
    }
    
    /**
     * Country is stored separately from locale and from mccMnc; nothing here derives one from
     * another or checks that they agree.
     */
    @Override
    public AbstractAndroidClientInfo.Builder setCountry(String country)
    {
      this.country = country;
      return this;
    }
  }
}
