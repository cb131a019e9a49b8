-- Tables of server.Database. Loading this file drops and recreates them empty.
-- Items, criteria, vote rows and voters go with the row they hang on (ON DELETE CASCADE).
DROP TABLE IF EXISTS Voters, Votes, Criteria, Entities, Lists, Users;

CREATE TABLE Users (
	name VARCHAR(255),
	lastName VARCHAR(255),
	userName VARCHAR(255) PRIMARY KEY,
	password VARCHAR(255),
	email VARCHAR(255)
);

CREATE TABLE Lists (
	listId INT AUTO_INCREMENT PRIMARY KEY,
	listName VARCHAR(255),
	userName VARCHAR(255),
	popularity BIGINT
);

CREATE TABLE Entities (
	entityId INT AUTO_INCREMENT PRIMARY KEY,
	entityName VARCHAR(255),
	userName VARCHAR(255),
	listId INT,
	FOREIGN KEY (listId) REFERENCES Lists(listId) ON DELETE CASCADE
);

CREATE TABLE Criteria (
	critName VARCHAR(255),
	listId INT,
	weight INT,
	PRIMARY KEY (critName, listId),
	FOREIGN KEY (listId) REFERENCES Lists(listId) ON DELETE CASCADE
);

CREATE TABLE Votes (
	listId INT,
	entityIdFirst INT,
	entityIdSecond INT,
	critName VARCHAR(255),
	votingValue INT,
	FOREIGN KEY (entityIdFirst) REFERENCES Entities(entityId) ON DELETE CASCADE,
	FOREIGN KEY (entityIdSecond) REFERENCES Entities(entityId) ON DELETE CASCADE,
	FOREIGN KEY (critName, listId) REFERENCES Criteria(critName, listId) ON DELETE CASCADE
);

CREATE TABLE Voters (
	userName VARCHAR(255),
	listId INT,
	entityIdFirst INT,
	entityIdSecond INT,
	critName VARCHAR(255),
	FOREIGN KEY (entityIdFirst) REFERENCES Entities(entityId) ON DELETE CASCADE,
	FOREIGN KEY (entityIdSecond) REFERENCES Entities(entityId) ON DELETE CASCADE,
	FOREIGN KEY (critName, listId) REFERENCES Criteria(critName, listId) ON DELETE CASCADE
);
