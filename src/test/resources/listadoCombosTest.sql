-- Datos de ListadoCombosTest. FILE_STATUS y DEPENDENCIAS_CONTRATACION no tienen entidad: las tablas se crean aqui.
create table FILE_STATUS (FILE_STATUS varchar2(2) primary key, FILE_DESCRIPTION_ES varchar2(100), FILE_DESCRIPTION_GL varchar2(100));
insert into FILE_STATUS values ('0', 'En redaccion', 'Idazten');
insert into FILE_STATUS values ('1', 'Publicado', 'Argitaratua');
create table DEPENDENCIAS_CONTRATACION (CODIGO varchar2(10), CODCEN_A varchar2(10), DENOM_C varchar2(100), DENOM_E varchar2(100));
insert into DEPENDENCIAS_CONTRATACION values ('12', 'A', 'Servicio de obras', 'Obra zerbitzua');
insert into CALL_STATUS (COD_STATUS, DESCRIPTION_ES, DESCRIPTION_GL) values ('PP', 'Plazo de presentacion', 'Aurkezpen epea');
insert into CONTRACTING_AUTHORITY (CA_ID, ES_NAME_CA, EU_NAME_CA, DROPPED_CA) values ('S1599999A', 'Concello de Proba', 'Proba Udala', '0');
insert into CONTRACTING_AUTHORITY (CA_ID, ES_NAME_CA, EU_NAME_CA, DROPPED_CA) values ('S1599998A', 'Entidad de baja', 'Baja', '1');
insert into ORGANIZATIONS (ORGANIZATION_ID, CA_ID, ES_NAME_ORGANIZATION, EU_NAME_ORGANIZATION, DROPPED_ORGANIZATION) values ('ORG9', 'S1599999A', 'Urbanismo', 'Hirigintza', '0');
insert into DEPARTMENTS (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID, ES_DEPARTMENT_NAME, EU_DEPARTMENT_NAME, DROPPED_DEPARTMENT) values ('DEP9', 'ORG9', 'S1599999A', 'Licencias', 'Lizentziak', '0');
insert into DEPARTMENTS (DEPARTMENT_ID, ORGANIZATION_ID, CA_ID, ES_DEPARTMENT_NAME, EU_DEPARTMENT_NAME, DROPPED_DEPARTMENT) values ('DEP8', 'ORG9', 'S1599999A', 'Archivo', 'Artxiboa', '1');
