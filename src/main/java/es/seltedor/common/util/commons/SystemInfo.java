/*
 * Takes a one-time snapshot of JVM, operating-system and locale system properties, plus the
 * runtime's total and free memory, when constructed, and exposes each value through a getter.
 * Nothing is re-read afterwards, so the memory figures describe the moment of construction and a
 * new instance is needed for current numbers. Every property read goes through the static
 * getPropertyValue, which turns lookup exceptions into fixed texts. As a result the string fields
 * hold an empty string rather than null when a property is absent.
 */
package es.seltedor.common.util.commons;

/**
 * 
 * Clase para obtener la informacion de configuracion de la maquina virtual y del
 * sistema operativo
 * 
 * 
 */
public class SystemInfo {

    private String siVMName = null;
    private String siVMVendor = null;
    private String siVMVersion = null;
    private String siVMModeInfo = null;
    private String siVMSpecName = null;
    private String siVMSpecVendor = null;
    private String siJavaSpecVersion = null;
    
    private String siRTName = null;
    private String siRTVersion = null;
    private String siOSName = null;
    private String siOSVersion = null;
    private String siCPU = null;
    private String siByteOrder = null;
    private String siTimeZone = null;
    private String siDefaultLang = null;
    
    /**
     * Both memory values are in bytes and have package visibility, unlike the private string
     * fields.
     */
    long siTotalMemory = 0;
    long siFreeMemory = 0;

    
    
    public SystemInfo() {
        siVMName = getPropertyValue("java.vm.name");
        siVMVendor = getPropertyValue("java.vm.vendor");
        siVMVersion = getPropertyValue("java.vm.version");
        siVMModeInfo = getPropertyValue("java.vm.info");
        siVMSpecName = getPropertyValue("java.vm.specification.name");
        siVMSpecVendor = getPropertyValue("java.vm.specification.vendor");
        siJavaSpecVersion = getPropertyValue("java.specification.version"); 
        siRTName = getPropertyValue("java.runtime.name");
        siRTVersion = getPropertyValue("java.runtime.version");
        siOSName = getPropertyValue("os.name");
        siOSVersion = getPropertyValue("os.version");
        // These two keys exist only on some JVMs; where they are missing the fields hold an empty
        // string.
        siCPU = getPropertyValue("sun.cpu.isalist");
        siByteOrder = getPropertyValue("sun.cpu.endian");
        siTimeZone = getPropertyValue("user.timezone");
        siDefaultLang = getPropertyValue("user.language");

        // totalMemory is the heap currently reserved and freeMemory the unused part of it, read
        // one after the other at this instant.
        Runtime rt = Runtime.getRuntime();
        siTotalMemory = rt.totalMemory();
        siFreeMemory = rt.freeMemory();
    }

    /**
     * Devuelve el valor de la propiedad de sistema indicada, o un texto
     * alternativo si no se puede obtener.
     */
    public static String getPropertyValue(String key) {
        String propValue;
        try {
            // System.getProperty throws NullPointerException for a null key,
            // IllegalArgumentException for an empty key and SecurityException when a security
            // manager forbids the read. Each case is mapped below to its own text, and the empty
            // key gives an empty string, just like a missing property.
            propValue = System.getProperty(key, "");
        }
        catch (NullPointerException ne) {
            propValue = "not available";
        }
        catch (IllegalArgumentException ie) {
            propValue = ""; 
        }
        catch (SecurityException ex) {
            propValue = "can not be displayed";
        }
        
        return propValue;
    }

    public String  getCPUInfo() {
        return siCPU;        
    }
    
    public String getOSName() {
        return siOSName;
    }
    
    public String getOSVersion() {
        return siOSVersion;
    }

    public String getVMRuntimeName() {
        return siRTName;
    }
        
    public String getVMRuntimeVersion() {
        return siRTVersion;
    }
            
    public String getVMName() {
        return siVMName;
    }
            
    public String getVMVendor() {
        return siVMVendor;
    }
        
    public String getVMSpecificationName() {
        return siVMSpecName;
    }
    
    public String getVMSpecificationVendor() {
        return siVMSpecVendor;
    }

    public String getVMVersion() {
        return siVMVersion;
    }

    public String getVMModeInfo() {         // sharing mode info
        return siVMModeInfo;
    }         
    
    public String getJavaSpecificationVersion() {
        return siJavaSpecVersion;
    }
    
    public long getFreeMemory() {
        return siFreeMemory;
    }

    public long getFreeMemoryKB() {
        // Integer division truncates: 1572864 free bytes give 1536 KB here and 1 MB in
        // getFreeMemoryMB.
        return (siFreeMemory/1024);
    }
    
    public long getFreeMemoryMB() {
        return (siFreeMemory/(1024*1024));
    }
    
    public long getTotalMemory() {
        return siTotalMemory;
    }
 
    public long getTotalMemoryKB() {
        return siTotalMemory/1024;
    }
 
    public long getTotalMemoryMB() {
        return siTotalMemory/(1024*1024);
    }
 
    public String getEndianInfo() {
        return siByteOrder;
    }
 
    public String getTimeZone() {
        return siTimeZone;
    }

    public String getDefaultLanguage() {
        return siDefaultLang;
    }

    
    @Override
    public String toString() {
        // The first appended field starts with a comma, so the text begins "SystemInfo{,
        // siVMName=...". Memory values are printed in bytes.
        final StringBuffer sb = new StringBuffer("SystemInfo{");
        sb.append(", siVMName='").append(siVMName).append('\'');
        sb.append(", siVMVendor='").append(siVMVendor).append('\'');
        sb.append(", siVMVersion='").append(siVMVersion).append('\'');
        sb.append(", siVMModeInfo='").append(siVMModeInfo).append('\'');
        sb.append(", siVMSpecName='").append(siVMSpecName).append('\'');
        sb.append(", siVMSpecVendor='").append(siVMSpecVendor).append('\'');
        sb.append(", siJavaSpecVersion='").append(siJavaSpecVersion).append('\'');
        sb.append(", siRTName='").append(siRTName).append('\'');
        sb.append(", siRTVersion='").append(siRTVersion).append('\'');
        sb.append(", siOSName='").append(siOSName).append('\'');
        sb.append(", siOSVersion='").append(siOSVersion).append('\'');
        sb.append(", siCPU='").append(siCPU).append('\'');
        sb.append(", siByteOrder='").append(siByteOrder).append('\'');
        sb.append(", siTimeZone='").append(siTimeZone).append('\'');
        sb.append(", siDefaultLang='").append(siDefaultLang).append('\'');
        sb.append(", siTotalMemory=").append(siTotalMemory);
        sb.append(", siFreeMemory=").append(siFreeMemory);
        sb.append('}');
        return sb.toString();
    }
}
