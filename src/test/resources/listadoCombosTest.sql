-- Datos de ListadoCombosTest (H2; merge: la base de las pruebas es compartida).
merge into FILE_STATUS key (FILE_STATUS) values ('0', 'En redaccion', 'Idazten');
merge into FILE_STATUS key (FILE_STATUS) values ('1', 'Publicado', 'Argitaratua');
merge into DEPENDENCIAS_CONTRATACION key (CODIGO, CODCEN_A) values ('12', 'A', 'Servicio de obras', 'Obra zerbitzua');
merge into CALL_STATUS (COD_STATUS, DESCRIPTION_ES, DESCRIPTION_GL) key (COD_STATUS) values ('PP', 'Plazo de presentacion', 'Aurkezpen epea');
merge into CONTRACTING_AUTHORITY (CA_ID, ES_NAME_CA, EU_NAME_CA, DROPPED_CA) key (CA_ID) values ('S1599999A', 'Concello de Proba', 'Proba Udala', '0');
merge into CONTRACTING_AUTHORITY (CA_ID, ES_NAME_CA, EU_NAME_CA, DROPPED_CA) key (CA_ID) values ('S1599998A', 'Entidad de baja', 'Baja', '1');
merge into ORGANIZATIONS (ORGANIZATION_ID, CA_ID, ES_NAME_ORGANIZATION, EU_NAME_ORGANIZATION, DROPPED_ORGANIZATION) key (ORGANIZATION_ID, CA_ID) values ('ORG9', 'S1599999A', 'Urbanismo', 'Hirigintza', '0');
merge into DEPARTMENTS (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID, ES_DEPARTMENT_NAME, EU_DEPARTMENT_NAME, DROPPED_DEPARTMENT) key (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID) values ('DEP9', 'ORG9', 'S1599999A', 'Licencias', 'Lizentziak', '0');
merge into DEPARTMENTS (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID, ES_DEPARTMENT_NAME, EU_DEPARTMENT_NAME, DROPPED_DEPARTMENT) key (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID) values ('DEP8', 'ORG9', 'S1599999A', 'Archivo', 'Artxiboa', '1');
