<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib uri="/sle-tags" prefix="sle" %>
<%-- Example of the tags of WEB-INF/sle.tld: a configuration value (or its default), a translated text with
     arguments, and the metadata of a form field (ServicioMetadata) for its label and input --%>
<sle:loadMetadata propertyId="cifEmpresa"/>
<html>
<head><title><sle:configParam paramKey="web.index.titulo" defaultValue="SLE"/></title></head>
<body>
<h1 id="titulo"><sle:configParam paramKey="web.index.titulo" defaultValue="SLE"/></h1>
<p id="bienvenida"><sle:i18n key="web.index.bienvenida" arg0="${param.nombre}" arg1="${param.cifEmpresa}"/></p>
<form method="post" action="index.jsp">
  <input name="nombre" value="${param.nombre}"/>
  <label for="cifEmpresa"><sle:i18n key="${PropertyMetadata_cifEmpresa.label.key}"/></label>
  <input id="cifEmpresa" name="cifEmpresa" maxlength="${PropertyMetadata_cifEmpresa.maxLength}"
         ${PropertyMetadata_cifEmpresa.mandatory ? 'required' : ''}/>
  <input type="submit"/>
</form>
<p id="contacto"><sle:configParam paramKey="web.index.contacto" defaultValue="Sin contacto"/></p>
</body>
</html>
