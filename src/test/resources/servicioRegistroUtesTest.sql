-- Datos de ServicioRegistroUtesTest (spring-entidadesTest.xml): la UTE UTE00000000000000001 en edicion,
-- de un expediente de prueba, con dos empresas al 50% y su apoderado unico. H2; merge, porque la base de
-- las pruebas es compartida y otros contextos de prueba cargan tambien spring-entidadesTest.xml.
merge into DOCUMENT_IDENTIFICATION_TYPE (identificador, descripcion, idTipoPersona) key (identificador) values (1, 'NIF', 1);
merge into OPERATOR_UTE (uteId, versionNumber, callId, registeredName, purpose, creationDate, status, lastStatusChangeDate, active)
  key (uteId) values ('UTE00000000000000001', 0, 900001, 'Nombre UTE', 'Proposito', current_timestamp, 'E', current_timestamp, 1);
merge into OPERATOR_UTE_COMPONENT (oid, versionNumber, operatorUteId, partyDocumentNumber, partyRegisteredName, percentage, leader)
  key (oid) values (900001, 0, 'UTE00000000000000001', 'A0000001', 'Empresa 1', 50, 1);
merge into OPERATOR_UTE_COMPONENT (oid, versionNumber, operatorUteId, partyDocumentNumber, partyRegisteredName, percentage, leader)
  key (oid) values (900002, 0, 'UTE00000000000000001', 'A0000002', 'Empresa 2', 50, 0);
merge into OPERATOR_UTE_AGENT (oid, versionNumber, operatorUteId, agentType, documentTypeId, documentNumber, firstName, lastName)
  key (oid) values (900001, 0, 'UTE00000000000000001', 'U', 1, '55555555K', 'Nombre1', 'Apellido1');
merge into CallForTenders (idExpediente, numExp, titExp, cifEntidad, organismo, departamento, procAdj, estadoExp, pruebaExpe)
  key (idExpediente) values (900001, 'EXP-UTE-1', 'Expediente de la UTE', 'S1500001A', 'ORG1', 'DEP1', '1', 'PP', '1');
