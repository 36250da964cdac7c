/*
 * Builds the data for the application's drop-down lists. Most methods run one query through a
 * JDBCWrapper and return an HTML script block that declares two parallel JavaScript arrays, one of
 * codes and one of descriptions, filled row by row in query order. The language argument picks
 * which description column is read and, for the entity, organization and department lists, which
 * column sorts the rows. The value "Euskera" selects the EU_ or _GL columns, and any other value
 * selects the ES ones. Each database method closes its wrapper in a finally block, and any failure
 * is logged and then rethrown as SleException. getComboStatusLicitacion returns a map instead of
 * script text, and obtenerTiposProcedimiento builds a fixed list from TraductorPagina labels
 * without any query.
 */
package es.seltedor.merlin.contratistas.commons.utils;

import es.seltedor.merlin.licitacion.commons.utils.JDBCWrapper;
import es.seltedor.merlin.licitacion.commons.utils.Propiedades;
import es.seltedor.merlin.licitacion.commons.utils.TraductorPagina;
import es.seltedor.merlin.licitacion.exceptions.SleException;

import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * La clase tiene métodos que devuelven strings con los listados que se necesitan para montar
 * combos en la aplicación.
 * 
 */
public class ListadoCombos 
{

    /**
     * One static logger shared by all the methods; every catch block writes the full exception
     * here before rethrowing.
     */
    private static Logger log = Logger.getLogger(ListadoCombos.class);
    
    /**
     * Returns a script declaring codEstExp and descEstExp from CALL_STATUS, for example
     * codEstExp[0]="X"; descEstExp[0]="label"; for the first row. A null idioma is allowed and
     * gives the ES column.
     */
    public static String obtenerEstadosExpediente(JDBCWrapper con, String idioma) throws SleException
    {
        String retorno="";
        String sql = "";        
        try
        {
            // The opening tag and the two empty array declarations come first, so the row
            // assignments below always follow them.
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codEstExp =  new Array();\n";
            retorno = retorno + "var descEstExp = new Array();\n";
            
            // The chosen column name is used twice, in the SELECT and again when reading the row,
            // so both uses must stay the same string.
            String campDesc = "DESCRIPTION_ES";
            if (idioma!=null)
            {
                // Only the exact, case-sensitive value "Euskera" switches the column; any other
                // value, or null (checked just above), keeps DESCRIPTION_ES.
                if (idioma.equals("Euskera"))
                {
                    campDesc = "DESCRIPTION_GL" ;
                }
            }
            
            // The column name is concatenated into the SQL text, so it must only ever be one of
            // the two fixed names chosen above.
            sql = "select COD_STATUS," + campDesc + " from CALL_STATUS ";

            //Si la propiedad INCLUIR_CONTRATOS_MENORES vale "S" se excluye el estado 'PO'
            if(Propiedades.cargaPropiedad("INCLUIR_CONTRATOS_MENORES").compareTo("S")==0){
                // compareTo returns 0 only for an exact match, so the filter is added only when
                // the property is exactly "S"; a null property would throw and end in
                // SleException.
                sql+=" where COD_STATUS<>'PO' ";
            }

            con.execute(sql);
              
             // i counts the rows read and serves as the index in both arrays, so codEstExp[i] and
             // descEstExp[i] always describe the same row; no rows leaves both arrays empty.
             int i = 0;
             while(con.next())
             {
                 String cod = con.getString("COD_STATUS");
                 String desc = con.getString(campDesc);
             
                 // Values are written between double quotes as they come from the database, so the
                 // text inside them becomes part of the JavaScript source.
                 retorno = retorno + "codEstExp[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descEstExp[" + i + "]=\"" + desc + "\";\n";         
                 i++;
             } //while(con.next())       
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado estados de expediente",e);
            // Only the message of the original exception is kept, appended with no separator; the
            // full stack trace exists only in the log entry above.
            throw new SleException("Error al obtener el listado estados de expediente"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                // The closing tag is added in finally, so a normal return always ends with
                // </script>. On the error path the SleException propagates and this string is
                // discarded.
                retorno = retorno + "</script>";
                // Closes the wrapper that the caller passed in, on both the normal and the error
                // path, so the caller gets it back closed.
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                // A failure while closing is only logged, so it never replaces the result or the
                // SleException already thrown.
                log.error("Excepcion al cerrar las conexiones obtenerEstadosExpediente()",ex);
            } //catch (Exception ex)
        }
        return retorno;
    }
    /**
     * Same pattern as obtenerEstadosExpediente, but it reads FILE_STATUS with no filter and fills
     * codEstFichaExp and descEstFichaExp. A null idioma gives FILE_DESCRIPTION_ES.
     */
    public static String obtenerEstadosFichaExpediente(JDBCWrapper con, String idioma) throws SleException
    {
        String retorno="";
        String sql = "";
        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codEstFichaExp =  new Array();\n";
            retorno = retorno + "var descEstFichaExp = new Array();\n";
            
            String campDesc = "FILE_DESCRIPTION_ES";
            if (idioma!=null)
            {
                if (idioma.equals("Euskera"))
                {
                    campDesc = "FILE_DESCRIPTION_GL" ;
                }
            }
            
            // No WHERE or ORDER BY clause, so the rows arrive in whatever order the database
            // returns them.
            sql = "select FILE_STATUS," + campDesc + " from FILE_STATUS ";            
              
             con.execute(sql);
             int i = 0;
             while(con.next())
             {
                 String cod = con.getString("FILE_STATUS");
                 String desc = con.getString(campDesc);
                 
                 retorno = retorno + "codEstFichaExp[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descEstFichaExp[" + i + "]=\"" + desc + "\";\n";
                 i++;
             } //while(con.next())       
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado estados de fichas de expediente",e);
            throw new SleException("Error al obtener el listado estados de fichas de expediente"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerEstadosFichaExpediente()",ex);
            } //catch (Exception ex)
        }
        return retorno;
    }
    /**
     * Lists the organizations of one entity in codOrganismo and descOrga, sorted by the name in
     * the chosen language. idioma must not be null here: equals is called on it directly, and the
     * resulting exception ends in SleException.
     */
    public static String obtenerOrganismoUsu(JDBCWrapper con, String idioma, String entidad) throws SleException
    {
        String retorno="";
        String sql = "";
        Vector valoresBuscar=new Vector();

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codOrganismo =  new Array();\n";
            retorno = retorno + "var descOrga = new Array();\n";
            
            // The entity value is bound to the single ? placeholder rather than concatenated into
            // the text.
            sql = "select ORGANIZATION_ID AS COD,ES_NAME_ORGANIZATION,EU_NAME_ORGANIZATION from ORGANIZATIONS where CA_ID= ?";            
            // The entries in valoresBuscar are bound to the placeholders in the order they were
            // added.
            valoresBuscar.add(entidad);
            
            // The same language test decides the ORDER BY column here and the column read in the
            // loop below, so the sort order matches the shown descriptions.
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_NAME_ORGANIZATION ";
            }
            else
            {
                sql += " ORDER BY ES_NAME_ORGANIZATION" ;
            }
              
            con.execute(sql,valoresBuscar);
            
            int i = 0;
            while(con.next())
            {
                 // COD is the alias given to ORGANIZATION_ID in the SELECT, so this name must
                 // change if the alias does.
                 String cod = con.getString("COD");
                 String desc = "";
                 if (idioma.equals("Euskera"))
                 {
                    desc = con.getString("EU_NAME_ORGANIZATION");
                 }
                 else
                 {
                    desc = con.getString("ES_NAME_ORGANIZATION");
                 }
                                 
                 retorno = retorno + "codOrganismo[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descOrga[" + i + "]=\"" + desc + "\";\n";
                 i++;
             } //while(con.next())            
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de organismos",e);
            throw new SleException("Error al obtener el listado de organismos"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerOrganismos() Error:"+ ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }
    /**
     * Lists every row of CONTRACTING_AUTHORITY in codEntidad and descEnti, sorted by the name in
     * the chosen language; unlike obtenerEntidadNBUsu it does not filter on dropped_ca.
     */
    public static String obtenerEntidadUsu(JDBCWrapper con, String idioma) throws SleException
    {
        String retorno="";
        String sql = "";

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codEntidad =  new Array();\n";
            retorno = retorno + "var descEnti = new Array();\n";
            
            sql = "select CA_ID AS COD,ES_NAME_CA,EU_NAME_CA from CONTRACTING_AUTHORITY ";            
            
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_NAME_CA ";
            }
            else
            {
                sql += " ORDER BY ES_NAME_CA";
            }
              
            con.execute(sql);
            
            int i = 0;
            while(con.next())
            {
               // Reads the CA_ID value through its alias COD.
               String cod = con.getString("COD");
               String desc = "";
               if (idioma.equals("Euskera"))
               {
                    desc = con.getString("EU_NAME_CA");
               }
               else
               {
                   desc = con.getString("ES_NAME_CA");
               }
                                 
               retorno = retorno + "codEntidad[" + i + "]=\"" + cod + "\";\n";
               retorno = retorno + "descEnti[" + i + "]=\"" + desc + "\";\n";
               i++;
            } //while(con.next())   
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de entidades",e);
            throw new SleException("Error al obtener el listado de entidades"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerEntidadUsu() Error:"+ ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }
    /**
     * Declares the same codEntidad and descEnti arrays as obtenerEntidadUsu, but only for rows
     * whose dropped_ca is '0'. Because the variable names match, a page that emits both scripts
     * ends up with whichever runs last.
     */
    public static String obtenerEntidadNBUsu(JDBCWrapper con, String idioma) throws SleException
    {
        String retorno="";
        String sql = "";

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codEntidad =  new Array();\n";
            retorno = retorno + "var descEnti = new Array();\n";
            
            // The filter compares with the text '0', so only rows holding exactly that value are
            // listed.
            sql = "select CA_ID AS COD,ES_NAME_CA,EU_NAME_CA from CONTRACTING_AUTHORITY where dropped_ca='0' ";
            
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_NAME_CA ";
            }
            else
            {
                sql += " ORDER BY ES_NAME_CA";
            }
                          
            con.execute(sql);
            
            int i = 0;
            while(con.next())
            {
               String cod = con.getString("COD");
               String desc = "";
               if (idioma.equals("Euskera"))
               {
                    desc = con.getString("EU_NAME_CA");
               }
               else
               {
                   desc = con.getString("ES_NAME_CA");
               }
                                 
               retorno = retorno + "codEntidad[" + i + "]=\"" + cod + "\";\n";
               retorno = retorno + "descEnti[" + i + "]=\"" + desc + "\";\n";
               i++;
            } //while(con.next())   
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de entidades activas",e);
            throw new SleException("Error al obtener el listado de entidades activas"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerEntidadNBUsu() Error:"+ ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }
    /**
     * Like obtenerOrganismoUsu, with the same JavaScript names, but limited to rows whose
     * DROPPED_ORGANIZATION is '0'; the entity is still the only bound parameter.
     */
    public static String obtenerOrganismoNBUsu(JDBCWrapper con, String idioma, String entidad) throws SleException
    {
        String retorno="";
        String sql = "";
        Vector valoresBuscar=new Vector();

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codOrganismo =  new Array();\n";
            retorno = retorno + "var descOrga = new Array();\n";
            
            sql = "select ORGANIZATION_ID AS COD,ES_NAME_ORGANIZATION,EU_NAME_ORGANIZATION from ORGANIZATIONS where DROPPED_ORGANIZATION ='0' and CA_ID=?";
            valoresBuscar.add(entidad);            
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_NAME_ORGANIZATION ";
            }
            else
            {
                sql += " ORDER BY ES_NAME_ORGANIZATION" ;
            }
            
            con.execute(sql,valoresBuscar);
            
            int i = 0;
            while(con.next())
            {
                String cod = con.getString("COD");
                String desc = "";
                if (idioma.equals("Euskera"))
                {
                    desc = con.getString("EU_NAME_ORGANIZATION");
                }
                else
                {
                    desc = con.getString("ES_NAME_ORGANIZATION");
                }
                                 
                retorno = retorno + "codOrganismo[" + i + "]=\"" + cod + "\";\n";
                retorno = retorno + "descOrga[" + i + "]=\"" + desc + "\";\n";
                i++;
            } //while(con.next())            
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de organismos",e);
            throw new SleException(         "Error al obtener el listado de organismos"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerOrganismos() Error:"+ ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }
    
    /**
     * Lists the departments that belong to both the given entity and the given organization, in
     * codDepartamento and descDepar. Dropped departments are included.
     */
    public static String obtenerDepartamentoUsu(JDBCWrapper con, String idioma, String entidad, String organismo) throws SleException
    {
        String retorno="";
        String sql = "";
        Vector valoresBuscar=new Vector();

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codDepartamento =  new Array();\n";
            retorno = retorno + "var descDepar = new Array();\n";
            
            sql = "select DEPARTMENT_ID AS COD,ES_DEPARTMENT_NAME,EU_DEPARTMENT_NAME from DEPARTMENTS where CA_ID=? and ORGANIZATION_ID=?";            
            
            // The order matters: entidad fills the first ? (CA_ID) and organismo the second
            // (ORGANIZATION_ID), and swapping these two adds would match the wrong columns.
            valoresBuscar.add(entidad);
            valoresBuscar.add(organismo);
            
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_DEPARTMENT_NAME ";
            }
            else
            {
                sql += " ORDER BY ES_DEPARTMENT_NAME" ;
            }                
              
            con.execute(sql,valoresBuscar);
            
            int i = 0;
            while(con.next())
            {
                 String cod = con.getString("COD");
                 String desc = "";
                 if (idioma.equals("Euskera"))
                 {
                    desc = con.getString("EU_DEPARTMENT_NAME");
                 }
                 else
                 {
                    desc = con.getString("ES_DEPARTMENT_NAME");
                 }
                                 
                 retorno = retorno + "codDepartamento[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descDepar[" + i + "]=\"" + desc + "\";\n";
                 i++;
             } //while(con.next())            
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de departamentos",e);
            throw new SleException("Error al obtener el listado de departamentos"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerDepartamentos() Error:"+ ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }       
    
    /**
     * Same output names as obtenerDepartamentoUsu, but only departments whose DROPPED_DEPARTMENT
     * is '0'.
     */
    public static String obtenerDepartamentoNBUsu(JDBCWrapper con, String idioma, String entidad, String organismo) throws SleException
    {
        String retorno="";
        String sql = "";
        Vector valoresBuscar=new Vector();

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codDepartamento =  new Array();\n";
            retorno = retorno + "var descDepar = new Array();\n";
            
            // The DROPPED_DEPARTMENT condition is a literal between the two placeholders, so the
            // bind order stays entidad first and organismo second.
            sql = "select DEPARTMENT_ID AS COD,ES_DEPARTMENT_NAME,EU_DEPARTMENT_NAME from DEPARTMENTS where CA_ID=? and DROPPED_DEPARTMENT='0' and ORGANIZATION_ID=?";
            valoresBuscar.add(entidad);
            valoresBuscar.add(organismo);
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_DEPARTMENT_NAME ";
            }
            else
            {
                sql += " ORDER BY ES_DEPARTMENT_NAME" ;
            }                
              
            con.execute(sql,valoresBuscar);
            
            int i = 0;
            while(con.next())
            {
                 String cod = con.getString("COD");
                 String desc = "";
                 if (idioma.equals("Euskera"))
                 {
                    desc = con.getString("EU_DEPARTMENT_NAME");
                 }
                 else
                 {
                    desc = con.getString("ES_DEPARTMENT_NAME");
                 }
                                 
                 retorno = retorno + "codDepartamento[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descDepar[" + i + "]=\"" + desc + "\";\n";
                 i++;
             } //while(con.next())            
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de departamentos",e);
            throw new SleException(         "Error al obtener el listado de departamentos"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerDepartamentos() Error:", ex);
            } //catch (Exception ex)
        }        
        return retorno;
    }   
    
    /**
     * Runs the same filtered query as obtenerDepartamentoNBUsu, but names the description array
     * descDepartamento instead of descDepar, so pages that expect either name need the matching
     * method.
     */
    public static String obtenerDepartamento(JDBCWrapper con, String idioma, String entidad, String organismo) throws SleException
    {
        String retorno="";
        String sql = "";
        Vector valoresBuscar=new Vector();

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codDepartamento =  new Array();\n";
            retorno = retorno + "var descDepartamento = new Array();\n";
            
            sql = "select DEPARTMENT_ID AS COD,ES_DEPARTMENT_NAME,EU_DEPARTMENT_NAME from DEPARTMENTS where CA_ID=? and DROPPED_DEPARTMENT='0' and ORGANIZATION_ID=?";
            valoresBuscar.add(entidad);
            valoresBuscar.add(organismo);
            if (idioma.equals("Euskera"))
            {
                sql += " ORDER BY EU_DEPARTMENT_NAME ";
            }
            else
            {
                sql += " ORDER BY ES_DEPARTMENT_NAME" ;
            }                
              
            con.execute(sql,valoresBuscar);
            
            int i = 0;
            while(con.next())
            {
                 String cod = con.getString("COD");
                 String desc = "";
                 if (idioma.equals("Euskera"))
                 {
                    desc = con.getString("EU_DEPARTMENT_NAME");
                 }
                 else
                 {
                    desc = con.getString("ES_DEPARTMENT_NAME");
                 }
                                 
                 retorno = retorno + "codDepartamento[" + i + "]=\"" + cod + "\";\n";
                 retorno = retorno + "descDepartamento[" + i + "]=\"" + desc + "\";\n";
                 i++;
             } //while(con.next())            
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de departamentos",e);
            throw new SleException("Error al obtener el listado de departamentos"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerDepartamentos() Error:", ex);
            } //catch (Exception ex)
        }        
        return retorno;
    } 
    
    /**
     * Lists the contracting units from DEPENDENCIAS_CONTRATACION in codDependencia and
     * descDependencia, with no filter or ORDER BY.
     */
    public static String obtenerDependencias(JDBCWrapper con, String idioma) throws SleException
    {
        String retorno="";
        String sql = "";

        try
        {
            retorno = "<script language=javascript>\n";
            retorno = retorno + "var codDependencia =  new Array();\n";
            retorno = retorno + "var descDependencia = new Array();\n";
            
            sql = "select CODIGO"
                         + ",CODCEN_A"
                         + ",DENOM_C"
                         + ",DENOM_E"
                         + " from DEPENDENCIAS_CONTRATACION ";
            con.execute(sql);
            
            int i = 0;
            while(con.next())
            {
             // The code written to the page is CODCEN_A followed directly by CODIGO, for example
             // "12" and "034" give "12034", so the two parts cannot be told apart afterwards.
             String cod = con.getString("CODCEN_A");
             cod += con.getString("CODIGO");
             String desc = "";
             // Here the language picks between DENOM_E and DENOM_C; there is no null check, so a
             // null idioma ends in SleException.
             if (idioma.equals("Euskera"))
             {
                desc = con.getString("DENOM_E");
             }
             else
             {
                desc = con.getString("DENOM_C");
             }
                                 
             retorno = retorno + "codDependencia[" + i + "]=\"" + cod + "\";\n";
             retorno = retorno + "descDependencia[" + i + "]=\"" + desc + "\";\n";
             i++;
            }
        }//try
        catch (Exception e)
        {
            log.error("Error al obtener el listado de dependencias DE CONTRATACION de expediente",e);
            throw new SleException("Error al obtener el listado de dependencias DE CONTRATACION de expediente"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                retorno = retorno + "</script>";
                if(con!=null)con.close();
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerDependencias() Error:", ex);
            } //catch (Exception ex)
        } // finally
        
        return retorno;
    }       
    
    /**
     * Builds a fixed list of five procedure types, with labels looked up in the "licitacion" group
     * of TraductorPagina for the given language.
     */
    public static String obtenerTiposProcedimiento(String idioma) throws SleException
    {
        String retorno = "";

        try
        {
            // A fresh translator for each call; setIdioma must run before the getDescripcion calls
            // so the labels come out in the requested language.
            TraductorPagina descriptor = new TraductorPagina();
            descriptor.setIdioma(idioma);
            retorno = "<script language=javascript>\n";
            retorno += "var codTipoProc =  new Array();\n";
            retorno += "var descTipoProc = new Array();\n";

            // Concurso [1]
            retorno += "codTipoProc[0]=\"1\";\n";
            retorno += "descTipoProc[0]=\"" + descriptor.getDescripcion("licitacion", "concurso") + "\";\n";
            // The array index and the code differ: index 0..4 holds codes 1, 2, 3, 5 and 6. Code 4
            // is not offered, so the index cannot be used as the code.
            retorno += "codTipoProc[1]=\"2\";\n";
            retorno += "descTipoProc[1]=\"" + descriptor.getDescripcion("licitacion", "negociadoCon") + "\";\n";
            retorno += "codTipoProc[2]=\"3\";\n";
            retorno += "descTipoProc[2]=\"" + descriptor.getDescripcion("licitacion", "negociadoSin") + "\";\n";
            // Contrato simplificado [5]
            retorno += "codTipoProc[3]=\"5\";\n";
            retorno += "descTipoProc[3]=\"" + descriptor.getDescripcion("licitacion", "contSimp") + "\";\n";
            // Contrato menor [6]
            retorno += "codTipoProc[4]=\"6\";\n";
            retorno += "descTipoProc[4]=\"" + descriptor.getDescripcion("licitacion", "contMenor") + "\";\n";

        } //try
        catch (Exception e)
        {
            // The log and exception texts here speak of departments, although this method builds
            // procedure types.
            log.error("Error al obtener el listado de departamentos de expediente",e);
            throw new SleException("Error al obtener el listado de departamentos de expediente"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                // Nothing to close here, since no connection is used; finally only appends the
                // closing tag.
                retorno = retorno + "</script>";
            }
            catch (Exception ex)
            {
                log.error("Excepcion al cerrar las conexiones obtenerTiposProcedimiento()",ex);
            } //catch (Exception ex)
        }
        return retorno;
    }

    /**
     * Obtiene los dos combos de estados, el de licitación y el de ficha expediente
     * @param idioma idioma de las descripciones
     * @return los scripts de ambos combos concatenados
     * @throws SleException
     */
    public static String getCombosEstados(String idioma) throws SleException
    {
        // Opens its own wrapper from the data source in ConstantesConsignement; the caller
        // supplies only the language.
        JDBCWrapper conexion = new JDBCWrapper(ConstantesConsignement.getDataSource());

        String combos;
        try
        {
            // The same wrapper goes to both calls in sequence, and each of them closes it in its
            // own finally block. The result is the two script blocks one after the other,
            // expedition statuses first.
            combos = obtenerEstadosExpediente(conexion, idioma);
            combos += obtenerEstadosFichaExpediente(conexion,idioma);

        }//try
        catch(Exception e){
            // Any exception, including a SleException from either helper, is logged again and
            // wrapped in a new SleException that keeps only the message.
            log.error("Error  al intentar recuperar getCombos ",e);
            throw new SleException("Error  al intentar recuperar getCombos "+e.getMessage());
        }//catch

        finally{
            try{          
                // A second close after the helpers' own closes; a failure here is only logged.
                conexion.close();
            }catch(Exception e){
                 log.error("Error al cerrar conexiones",e);
            }
        }

        return combos;
    }
    
    /**
     * Returns the FILE_STATUS codes mapped to their descriptions in the chosen language, for
     * lookups instead of a page script. A null idioma is allowed and gives FILE_DESCRIPTION_ES.
     */
    public static HashMap<String,String> getComboStatusLicitacion(String idioma) throws SleException
    {
        // A HashMap keeps no order, so callers cannot rely on the database row order; an empty
        // table gives an empty map.
        HashMap<String,String> combo = new HashMap<>();
        JDBCWrapper conexion = new JDBCWrapper(ConstantesConsignement.getDataSource());
        String sql ="";
         try
        {
            String campDesc = "FILE_DESCRIPTION_ES";
            if (idioma!=null)
            {
                if (idioma.equals("Euskera"))
                {
                    campDesc = "FILE_DESCRIPTION_GL" ;
                }
            }
            
            sql = "select FILE_STATUS," + campDesc + " from FILE_STATUS";            
 
            conexion.execute(sql);
            while(conexion.next())
            {
                String cod = conexion.getString("FILE_STATUS");
                String desc = conexion.getString(campDesc);
                
                // A repeated code overwrites the earlier entry, so the last row read wins.
                combo.put(cod, desc);
                                
             } //while(con.next())
            
            // Returning from inside try still runs the finally block, so the connection is closed
            // before the caller gets the map.
            return combo;
        }//try
        catch (Exception e)
        {
            log.error("getComboStatusLicitacion("+idioma+") : Error al obtener el listado estados de fichas de expediente",e);
            throw new SleException("Error al obtener el listado estados de fichas de expediente"+e.getMessage());
        } //catch (Exception e)
        finally
        {
            try
            {
                // The wrapper was created in this method, so closing it here releases it on both
                // paths; a close failure is only logged.
                conexion.close();
            }
            catch (Exception ex)
            {
                log.error("getComboStatusLicitacion("+idioma+") : xcepcion al cerrar las conexiones a BBDD",ex);
            } //catch (Exception ex)
        }
    } // getComboStatusLicitacion
    
    
    
}
