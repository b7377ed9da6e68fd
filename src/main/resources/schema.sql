-- Housing Management System: tables of the 19 entities of persistence unit "PU", and the data the
-- screens need to start. Run it inside the chosen database; it creates no database itself.

CREATE TABLE `usergroup` (
  `GroupCode` VARCHAR(15) NOT NULL,
  `Description` VARCHAR(45) NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`GroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `usergroupright` (
  `GroupCode` VARCHAR(15) NOT NULL,
  `RightName` VARCHAR(100) NOT NULL,
  PRIMARY KEY (`GroupCode`, `RightName`),
  CONSTRAINT `fk_usergroupright_usergroup` FOREIGN KEY (`GroupCode`) REFERENCES `usergroup` (`GroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `user` (
  `UserCode` VARCHAR(15) NOT NULL,
  `UserName` VARCHAR(45) NOT NULL,
  `Password` VARCHAR(45) NOT NULL,
  `GroupCode` VARCHAR(15) NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`UserCode`),
  CONSTRAINT `fk_user_usergroup` FOREIGN KEY (`GroupCode`) REFERENCES `usergroup` (`GroupCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The version row is written before anyone logs in, so CreatedID may be NULL here.
CREATE TABLE `system` (
  `SystemID` INT NOT NULL AUTO_INCREMENT,
  `Version` VARCHAR(15) NOT NULL,
  `CreatedID` VARCHAR(15) DEFAULT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`SystemID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `bank` (
  `BankCode` VARCHAR(15) NOT NULL,
  `BankName` VARCHAR(45) NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`BankCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `accounttype` (
  `AccountTypeID` INT NOT NULL AUTO_INCREMENT,
  `AccountTypeDesc` VARCHAR(45) NOT NULL,
  `Sort` INT DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`AccountTypeID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `person` (
  `PersonID` INT NOT NULL AUTO_INCREMENT,
  `LastName` VARCHAR(45) NOT NULL,
  `FirstName` VARCHAR(45) NOT NULL,
  `MiddleName` VARCHAR(45) DEFAULT NULL,
  `Sex` CHAR(1) DEFAULT NULL,
  `CivilStatus` CHAR(1) DEFAULT NULL,
  `Birthday` DATE DEFAULT NULL,
  `Nationality` VARCHAR(45) DEFAULT NULL,
  `Religion` VARCHAR(45) DEFAULT NULL,
  `ResidenceAddress` VARCHAR(100) DEFAULT NULL,
  `ResidencePhoneNo` VARCHAR(45) DEFAULT NULL,
  `ProvincialAddress` VARCHAR(100) DEFAULT NULL,
  `ProvincialPhoneNo` VARCHAR(45) DEFAULT NULL,
  `CellphoneNo` VARCHAR(45) DEFAULT NULL,
  `Email` VARCHAR(45) DEFAULT NULL,
  `EducationalAttainment` VARCHAR(45) DEFAULT NULL,
  `LastAttendedSchool` VARCHAR(100) DEFAULT NULL,
  `EmployerOrBusiness` VARCHAR(100) DEFAULT NULL,
  `Position` VARCHAR(45) DEFAULT NULL,
  `BusinessAddress` VARCHAR(100) DEFAULT NULL,
  `BusinessPhoneNo` VARCHAR(45) DEFAULT NULL,
  `Sss` VARCHAR(45) DEFAULT NULL,
  `Tin` VARCHAR(45) DEFAULT NULL,
  `NoOfDependents` INT DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`PersonID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `customer` (
  `CustomerNo` VARCHAR(15) NOT NULL,
  `CustomerID` INT NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`CustomerNo`),
  CONSTRAINT `fk_customer_person` FOREIGN KEY (`CustomerID`) REFERENCES `person` (`PersonID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `agent` (
  `AgentNo` VARCHAR(15) NOT NULL,
  `AgentID` INT NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`AgentNo`),
  CONSTRAINT `fk_agent_person` FOREIGN KEY (`AgentID`) REFERENCES `person` (`PersonID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `broker` (
  `BrokerCode` VARCHAR(15) NOT NULL,
  `RealtyName` VARCHAR(45) NOT NULL,
  `BrokerName` VARCHAR(45) NOT NULL,
  `Tin` VARCHAR(45) DEFAULT NULL,
  `Address` VARCHAR(100) DEFAULT NULL,
  `TelNo` VARCHAR(45) DEFAULT NULL,
  `FaxNo` VARCHAR(45) DEFAULT NULL,
  `MobileNo` VARCHAR(45) DEFAULT NULL,
  `Status` CHAR(1) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`BrokerCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `series` (
  `Prefix` VARCHAR(15) NOT NULL,
  `LastNo` INT NOT NULL DEFAULT 0,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`Prefix`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `subdivision` (
  `SubdivisionCode` VARCHAR(15) NOT NULL,
  `SubdivisionName` VARCHAR(45) NOT NULL,
  `Location` VARCHAR(45) NOT NULL,
  `Detail1` VARCHAR(100) DEFAULT NULL,
  `Detail2` VARCHAR(100) DEFAULT NULL,
  `Detail3` VARCHAR(100) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`SubdivisionCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `house` (
  `HouseCode` VARCHAR(15) NOT NULL,
  `SubdivisionCode` VARCHAR(15) NOT NULL,
  `Block` VARCHAR(15) NOT NULL,
  `Lot` VARCHAR(15) NOT NULL,
  `Model` VARCHAR(45) DEFAULT NULL,
  `LotArea` FLOAT DEFAULT NULL,
  `FloorArea` FLOAT DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`HouseCode`),
  CONSTRAINT `fk_house_subdivision` FOREIGN KEY (`SubdivisionCode`) REFERENCES `subdivision` (`SubdivisionCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Price and SquareMeter are only kept for type 'X' lines (Houseprice.setPrice ignores the others),
-- so they must accept NULL.
CREATE TABLE `houseprice` (
  `HousePriceID` INT NOT NULL AUTO_INCREMENT,
  `HouseCode` VARCHAR(15) NOT NULL,
  `Type` CHAR(1) NOT NULL,
  `Price` FLOAT DEFAULT NULL,
  `SquareMeter` FLOAT DEFAULT NULL,
  `Amount` FLOAT NOT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`HousePriceID`),
  CONSTRAINT `fk_houseprice_house` FOREIGN KEY (`HouseCode`) REFERENCES `house` (`HouseCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `houseaccountsummary` (
  `AccountNo` VARCHAR(15) NOT NULL,
  `HouseCode` VARCHAR(15) NOT NULL,
  `SecondLot` VARCHAR(15) DEFAULT NULL,
  `ThirdLot` VARCHAR(15) DEFAULT NULL,
  `AgentNo` VARCHAR(15) NOT NULL,
  `CustomerNo` VARCHAR(15) NOT NULL,
  `ConfirmDate` DATETIME DEFAULT NULL,
  `UnitPrice` FLOAT NOT NULL,
  `BasePrice` FLOAT NOT NULL,
  `Scheme` VARCHAR(255) DEFAULT NULL,
  `Status` CHAR(1) NOT NULL,
  `FullyPaid` TINYINT(1) DEFAULT NULL,
  `TurnOver` TINYINT(1) DEFAULT NULL,
  `FinancingApprove` TINYINT(1) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`AccountNo`),
  CONSTRAINT `fk_houseaccountsummary_house` FOREIGN KEY (`HouseCode`) REFERENCES `house` (`HouseCode`),
  CONSTRAINT `fk_houseaccountsummary_secondlot` FOREIGN KEY (`SecondLot`) REFERENCES `house` (`HouseCode`),
  CONSTRAINT `fk_houseaccountsummary_thirdlot` FOREIGN KEY (`ThirdLot`) REFERENCES `house` (`HouseCode`),
  CONSTRAINT `fk_houseaccountsummary_agent` FOREIGN KEY (`AgentNo`) REFERENCES `agent` (`AgentNo`),
  CONSTRAINT `fk_houseaccountsummary_customer` FOREIGN KEY (`CustomerNo`) REFERENCES `customer` (`CustomerNo`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `receipt` (
  `ReceiptNo` VARCHAR(15) NOT NULL,
  `AccountNo` VARCHAR(15) NOT NULL,
  `ReceiptDate` DATETIME DEFAULT NULL,
  `PaidBy` VARCHAR(45) DEFAULT NULL,
  `Amount` DOUBLE DEFAULT NULL,
  `ReceivedBy` VARCHAR(15) NOT NULL,
  `Status` CHAR(1) DEFAULT NULL,
  `ApprovedDate` DATETIME DEFAULT NULL,
  `Remarks` VARCHAR(255) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`ReceiptNo`),
  CONSTRAINT `fk_receipt_houseaccountsummary` FOREIGN KEY (`AccountNo`) REFERENCES `houseaccountsummary` (`AccountNo`),
  CONSTRAINT `fk_receipt_user` FOREIGN KEY (`ReceivedBy`) REFERENCES `user` (`UserCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `houseaccount` (
  `AccountID` BIGINT NOT NULL AUTO_INCREMENT,
  `AccountNo` VARCHAR(15) NOT NULL,
  `AccountTypeID` INT NOT NULL,
  `ReceiptNo` VARCHAR(15) DEFAULT NULL,
  `EntryDate` DATETIME NOT NULL,
  `AccountDate` DATETIME NOT NULL,
  `Amount` DOUBLE NOT NULL,
  `PaymentType` CHAR(1) DEFAULT NULL,
  `CheckNo` VARCHAR(45) DEFAULT NULL,
  `BankCode` VARCHAR(15) DEFAULT NULL,
  `DepositDate` DATETIME DEFAULT NULL,
  `Status` CHAR(1) NOT NULL,
  `Remarks` VARCHAR(255) DEFAULT NULL,
  `ReplacementNo` VARCHAR(255) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`AccountID`),
  CONSTRAINT `fk_houseaccount_houseaccountsummary` FOREIGN KEY (`AccountNo`) REFERENCES `houseaccountsummary` (`AccountNo`),
  CONSTRAINT `fk_houseaccount_accounttype` FOREIGN KEY (`AccountTypeID`) REFERENCES `accounttype` (`AccountTypeID`),
  CONSTRAINT `fk_houseaccount_receipt` FOREIGN KEY (`ReceiptNo`) REFERENCES `receipt` (`ReceiptNo`),
  CONSTRAINT `fk_houseaccount_bank` FOREIGN KEY (`BankCode`) REFERENCES `bank` (`BankCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `commission` (
  `CommissionNo` VARCHAR(15) NOT NULL,
  `AccountNo` VARCHAR(15) NOT NULL,
  `Type` CHAR(1) NOT NULL,
  `RequestDate` DATETIME DEFAULT NULL,
  `Percentage` FLOAT DEFAULT NULL,
  `Amount` FLOAT DEFAULT NULL,
  `ReleaseDate` DATETIME DEFAULT NULL,
  `Status` CHAR(1) NOT NULL,
  `Remarks` VARCHAR(255) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`CommissionNo`),
  CONSTRAINT `fk_commission_houseaccountsummary` FOREIGN KEY (`AccountNo`) REFERENCES `houseaccountsummary` (`AccountNo`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `refund` (
  `RefundNo` VARCHAR(15) NOT NULL,
  `AccountNo` VARCHAR(15) NOT NULL,
  `RefundDate` DATETIME DEFAULT NULL,
  `Amount` FLOAT DEFAULT NULL,
  `Bank` VARCHAR(45) DEFAULT NULL,
  `CheckNo` VARCHAR(45) DEFAULT NULL,
  `Status` CHAR(1) NOT NULL,
  `Remarks` VARCHAR(255) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`RefundNo`),
  CONSTRAINT `fk_refund_houseaccountsummary` FOREIGN KEY (`AccountNo`) REFERENCES `houseaccountsummary` (`AccountNo`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE `history` (
  `HistoryID` INT NOT NULL AUTO_INCREMENT,
  `AccountNo` VARCHAR(15) NOT NULL,
  `Details` VARCHAR(255) DEFAULT NULL,
  `CreatedID` VARCHAR(15) NOT NULL,
  `CreatedDate` DATETIME NOT NULL,
  `UpdatedID` VARCHAR(15) DEFAULT NULL,
  `UpdatedDate` DATETIME DEFAULT NULL,
  PRIMARY KEY (`HistoryID`),
  CONSTRAINT `fk_history_houseaccountsummary` FOREIGN KEY (`AccountNo`) REFERENCES `houseaccountsummary` (`AccountNo`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Seed data. The system table stays empty: the program writes its version row at first start.

INSERT INTO `usergroup` (`GroupCode`, `Description`, `CreatedID`, `CreatedDate`) VALUES
  ('ADMIN', 'Administrators', 'ADMIN', NOW());

-- Every "<menu text> - View" right of the menu bar, and the rights of the Summary window.
INSERT INTO `usergroupright` (`GroupCode`, `RightName`) VALUES
  ('ADMIN', 'Customer - View'),
  ('ADMIN', 'Realty - View'),
  ('ADMIN', 'Agent - View'),
  ('ADMIN', 'Subdivision - View'),
  ('ADMIN', 'House - View'),
  ('ADMIN', 'Bank - View'),
  ('ADMIN', 'Account Type - View'),
  ('ADMIN', 'User Account - View'),
  ('ADMIN', 'Access Group - View'),
  ('ADMIN', 'Series - View'),
  ('ADMIN', 'Summary - View'),
  ('ADMIN', 'Payment Entry - View'),
  ('ADMIN', 'Daily Transaction - View'),
  ('ADMIN', 'Final Commission - View'),
  ('ADMIN', 'Open Houses - View'),
  ('ADMIN', 'Reservations - View'),
  ('ADMIN', 'Unpaid - View'),
  ('ADMIN', 'Receivable - View'),
  ('ADMIN', 'Brokers - View'),
  ('ADMIN', 'Summary - Approve Commission'),
  ('ADMIN', 'Summary - Delete Commission'),
  ('ADMIN', 'Summary - Approve Refund'),
  ('ADMIN', 'Summary - Delete Refund'),
  ('ADMIN', 'Summary - Transfer House'),
  ('ADMIN', 'Summary - Revive Account');

INSERT INTO `user` (`UserCode`, `UserName`, `Password`, `GroupCode`, `CreatedID`, `CreatedDate`) VALUES
  ('ADMIN', 'Administrator', 'l41bGI6z4GVui6Rf$V8lfDfkLxeg6uGacprZmgR2Vzzc=', 'ADMIN', 'ADMIN', NOW());

INSERT INTO `series` (`Prefix`, `LastNo`, `CreatedID`, `CreatedDate`) VALUES
  ('ACT-', 0, 'ADMIN', NOW()),
  ('AD-', 0, 'ADMIN', NOW()),
  ('FI-', 0, 'ADMIN', NOW()),
  ('IN-', 0, 'ADMIN', NOW()),
  ('RF-', 0, 'ADMIN', NOW()),
  ('RE-', 0, 'ADMIN', NOW()),
  ('R-', 0, 'ADMIN', NOW()),
  ('OR-', 0, 'ADMIN', NOW());

INSERT INTO `accounttype` (`AccountTypeDesc`, `Sort`, `CreatedID`, `CreatedDate`) VALUES
  ('Reservation', 1, 'ADMIN', NOW()),
  ('Downpayment', 2, 'ADMIN', NOW()),
  ('Monthly Amortization', 3, 'ADMIN', NOW()),
  ('Miscellaneous', 4, 'ADMIN', NOW());

INSERT INTO `bank` (`BankCode`, `BankName`, `CreatedID`, `CreatedDate`) VALUES
  ('BDO', 'BDO', 'ADMIN', NOW()),
  ('BPI', 'BPI', 'ADMIN', NOW()),
  ('MBTC', 'Metrobank', 'ADMIN', NOW());
