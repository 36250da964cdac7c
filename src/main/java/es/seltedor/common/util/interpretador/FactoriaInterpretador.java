/*
 * Declares how callers obtain a certificate interpreter, either from filters alone or with an
 * explicit configuration. Both forms may throw InterpretadorException, and a logger can be
 * installed on the factory.
 */
package es.seltedor.common.util.interpretador;

import es.seltedor.common.util.interpretador.exception.InterpretadorException;
import es.seltedor.common.util.interpretador.logger.InterpreteLogger;

/**
 * Factoria del interpretador de certificados.
 */
public interface FactoriaInterpretador {

	InterpretadorCertificados getInterpretadorCertificados(ConfiguracionInterpretador laConfiguracion, FiltroCertificados filtros) throws InterpretadorException;

	InterpretadorCertificados getInterpretadorCertificados(FiltroCertificados filtro) throws InterpretadorException;

	void setLogger(InterpreteLogger logger);
}
