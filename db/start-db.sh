#!/usr/bin/env bash
# Installs and starts MariaDB on this machine, creates the database and account that
# src/main/resources/settings names, and loads db/schema.sql, so the tables start empty.
# Safe to run again.
set -e
cd "$(dirname "$0")/.."
setting() { sed -n "s/^$1=//p" src/main/resources/settings; }
DBUSER=$(setting DBUSER)
DBPWD=$(setting DBPWD)

if [ ! -x /etc/init.d/mariadb ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
# The given SQL writes Users and reads users.
printf '[mysqld]\nlower_case_table_names=1\n' > /etc/mysql/mariadb.conf.d/99-lower-case-names.cnf
service mariadb restart

mariadb -e "CREATE DATABASE IF NOT EXISTS $DBUSER;
	CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPWD';
	GRANT ALL ON $DBUSER.* TO '$DBUSER'@'localhost';"
mariadb "$DBUSER" < db/schema.sql
