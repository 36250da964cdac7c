/*
 * Checks the code lists that ListadoCombos builds for the forms, either as text of array
 * assignments or as maps, in several languages. The first test runs listadoCombosTest.sql against
 * the shared DataSource. It then reads states and ficha statuses without a connection, and
 * entities, organismos, departments and dependencies through a fresh JDBCWrapper. The second test
 * runs no script and reads translated procedure types.
 */
package es.seltedor.merlin.contratistas.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.seltedor.ContextTestSupport;
import es.seltedor.merlin.licitacion.commons.utils.JDBCWrapper;

import java.util.HashMap;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.jdbc.JdbcTestUtils;

/**
 * Listas de codigos de los formularios (ListadoCombos) leidas por SQL nativo a traves de JDBCWrapper.
 */
public class ListadoCombosTest extends ContextTestSupport {

    @Autowired
    private DataSource dataSource;

    @Test
    public void estadosEntidadesOrganismosDepartamentosYDependencias() throws Exception {
        // The script runs with continue-on-error false, so any failing statement stops the test
        // before the lists are read.
        JdbcTestUtils.executeSqlScript(new JdbcTemplate(dataSource), new ClassPathResource("listadoCombosTest.sql"), false);

        String estados = ListadoCombos.getCombosEstados("Castellano");
        assertTrue(estados, estados.contains("]=\"PP\";") && estados.contains("]=\"Plazo de presentacion\";"));
        // Codes and descriptions share an index: entry 1 pairs code 1 with Publicado in two
        // statements joined by a newline.
        assertTrue(estados, estados.contains("codEstFichaExp[1]=\"1\";\ndescEstFichaExp[1]=\"Publicado\";"));
        HashMap<String, String> fichas = ListadoCombos.getComboStatusLicitacion("Euskera");
        // The map form is keyed by the same code and here returns the Euskera description for code
        // 1.
        assertEquals("Argitaratua", fichas.get("1"));

        String entidades = ListadoCombos.obtenerEntidadNBUsu(conexion(), "Castellano");
        assertTrue(entidades, entidades.contains("\"Concello de Proba\""));
        // Entities that are de baja must be left out of the list.
        assertTrue(entidades, !entidades.contains("Entidad de baja"));
        assertTrue(ListadoCombos.obtenerOrganismoNBUsu(conexion(), "Euskera", "S1599999A").contains("\"Hirigintza\""));
        String departamentos = ListadoCombos.obtenerDepartamentoNBUsu(conexion(), "Castellano", "S1599999A", "ORG9");
        // obtenerDepartamentoNBUsu lists DEP9 but not DEP8, while obtenerDepartamentoUsu below
        // does include DEP8 for the same organismo.
        assertTrue(departamentos, departamentos.contains("\"DEP9\"") && !departamentos.contains("DEP8"));
        assertTrue(ListadoCombos.obtenerDepartamentoUsu(conexion(), "Castellano", "S1599999A", "ORG9").contains("\"DEP8\""));
        assertTrue(ListadoCombos.obtenerDependencias(conexion(), "Castellano").contains("\"A12\""));
    }

    @Test
    public void tiposDeProcedimientoTraducidos() throws Exception {
        // The checks require entries at indices 0 and 4 and no ??? anywhere in the output.
        String tipos = ListadoCombos.obtenerTiposProcedimiento("Espanol");
        assertTrue(tipos, tipos.contains("descTipoProc[0]=\"Concurso\";") && tipos.contains("descTipoProc[4]=\"Contrato menor\";")
                && !tipos.contains("???"));
    }

    /**
     * Each call builds a new wrapper over the DataSource that ConstantesConsignement exposes, not
     * over the autowired one.
     */
    private JDBCWrapper conexion() throws Exception {
        return new JDBCWrapper(ConstantesConsignement.getDataSource());
    }
}
