/*
 * Enumerates system options, each with an integer code and a display description, and resolves
 * codes back to constants through a static map built when the enum loads. getCodes lists every
 * code in declaration order.
 */
package es.seltedor.merlin.licitacion.commons.business.entities.operation;

import java.util.HashMap;

public enum SystemOptionEnum {

  /**
   * Codes run from 1 to 19 and then jump, for example from 19 to 21 and from 99 to 101; each value
   * appears once, so the lookup map keeps every constant.
   */
  CONSULTA_PERSONAS(1, "Consulta de personas"), CONTRATOS(2, "Contratos"), MANTENIMIENTO_NOTIFICACIONES(3, "Mnto. notificaciones"),
  ADJUDICACION(4, "Adjudicación"), COMUNICACIONES(5, "Comunicaciones"), APERTURA_PLICAS(6, "Aperturas de plicas"),
  NOTIFICACIONES(7, "Notificaciones"), APERTURA_ADMINISTRATIVA(8, "Apertura administrativa"),
  REGISTRO_OFERTAS(9, "Registro de ofertas"), ALTA_MODIF_EXPEDIENTES(10, "Expedientes de licitación"),
  VISOR_DOCUMENTOS(11, "Visor de documentos"), MANTENIMIENTO_USUARIOS(12, "Mnto. usuarios"),
  AUDITORIAS(13, "Registro auditoría"), MANTENIMIENTO_TECNICO(14, "Administración técnica"),
  CONSULTA_GPA(15, "Registro de contratistas"), MANTENIMIENTO_ENTIDADES(16, "Mnto. entidades"),
  CARGA_CERTIFICADOS(17, "Mnto. certificados "), MANTENIMIENTO_MATERIAS(18, "Mnto. materias contratación"),
  MANTENIMIENTO_NOTIFICACIONES_EXTENDIDO(19, "Mnto. avanzado de notificaciones"),
  MANTENIMIENTO_TIPOS_ACREDITACIONES(21, "Mnto. tipos de acreditaciones"), MENSAJES_USUARIO(31, "Avisos a usuarios"), 
  MANTENIMIENTO_TIPOSPROCEDIMIENTOS(41, "Mnto. tipos de procedimientos"), 
  MANTENIMIENTO_TIPOS_COMUNICACIONES(45, "Mnto. tipos de comunicaciones"), 
  SUBIDAS_MANUALES_DOCUMENTOS(51, "Verificación/Subida de documentos externos"), MANTENIMIENTO_MESAS(61, "Mnto. mesas contratación"),
  MANTENIMIENTO_MESAS_SUSTITUTOS(62, "Mnto. delegados en mesas"), MANTENIMIENTO_PERFILES(71, "Mnto. perfiles de usuario"),
  MANTENIMIENTO_OPERACIONES(81, "Mnto. operaciones restringidas"), MANTENIMIENTO_ALERTAS(91, "Mnto. alertas configurables"),
  CAPACIDAD_JURIDICA_GPA(94, "Pest. capacidad jurídica GPA"), APODERAMIENTOS_GPA(95, "Pest. apoderamientos GPA"),
  AUTORIZADOS_GPA(96, "Pest. autorizados GPA"), SOLVENCIA_GPA(97, "Pest. solvencia GPA"),
  DOCUMENTACION_GPA(98, "Pest. documentación GPA"), REGISTRO_OFERTAS_GPA(99, "Pest. reg. ofertas GPA"),
  MANTENIMIENTO_SOLICITUDES_REGISTRO(101, "Gestión solicitudes de registro de entidades"),
  CONSULTA_CUADRO_MANDO(121, "Consulta de cuadro de mando"),
  CONSULTA_TRAZABILIDAD(122, "Consulta Trazabilidad"),
  MANTENIMIENTO_GESTOR_EXPEDIENTES(131, "Mnto. de Gestor de expedientes");
  
  private Integer code;
  private String desc;
  
  /**
   * A constant built with this constructor would have a null desc; each constant listed above uses
   * the two-argument form.
   */
  SystemOptionEnum(Integer code) {
    this.code = code;
  }

  SystemOptionEnum(Integer code, String desc) {
    this.code = code;
    this.desc = desc;
  }

  
  public Integer getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }
  
  /**
   * Keyed by the Integer code, so lookups compare boxed values with equals, not identity;
   * getEnum(131) finds MANTENIMIENTO_GESTOR_EXPEDIENTES.
   */
  private static HashMap<Integer,SystemOptionEnum> stringHash = new HashMap<Integer,SystemOptionEnum>();
  
  static {
    for(SystemOptionEnum o : SystemOptionEnum.values()) 
        stringHash.put(o.getCode(), o);
  }
  
  /**
   * Returns null for a code that is not listed, such as 20, and for null.
   */
  public static SystemOptionEnum getEnum(Integer s) {
    return stringHash.get(s);
  }
  
  /**
   * Gives the constant name, for example CONTRATOS, rather than the desc text, which only getDesc
   * returns.
   */
  public String toString() {
    return this.name();
  }
  
  /**
   * Array order follows values(), so index 0 holds 1 and the last slot holds 131.
   */
  public static Integer[] getCodes() {
    SystemOptionEnum[] vals = SystemOptionEnum.values();
    Integer[] result = new Integer[vals.length];
    for (int i = 0; i < vals.length; i++) {
      SystemOptionEnum val = vals[i];
      result[i] = vals[i].code;
    }
    return result;
  }
  
}
